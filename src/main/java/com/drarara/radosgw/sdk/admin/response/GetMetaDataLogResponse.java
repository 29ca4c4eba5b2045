/*
 * Deserializes a metadata log reply into a single GetMetaDataLogResult through Gson and returns it
 * unchanged. The not-found hook returns null without reading the body, so a caller sees null
 * rather than an exception in that case.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.log.GetMetaDataLogResult;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class GetMetaDataLogResponse extends ResponseHandler<GetMetaDataLogResult>{

	@Override
	public GetMetaDataLogResult handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {	
		String backendJsonString = readResponseAsString(response);
		return new Gson().fromJson(backendJsonString,GetMetaDataLogResult.class);
	}

	@Override
	protected GetMetaDataLogResult handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
		return null;
	}

}
