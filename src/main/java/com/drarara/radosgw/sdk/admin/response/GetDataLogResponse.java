/*
 * Parses a data log reply body into one GetDataLogResult with Gson and returns it. When the base
 * handler takes the not-found branch, the result is null instead, so callers must treat null as
 * the not-found case.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.log.GetDataLogResult;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class GetDataLogResponse extends ResponseHandler<GetDataLogResult>{

	@Override
	public GetDataLogResult handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {	
		String backendJsonString = readResponseAsString(response);
		return new Gson().fromJson(backendJsonString,GetDataLogResult.class);
	}

	@Override
	protected GetDataLogResult handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
		return null;
	}

}
