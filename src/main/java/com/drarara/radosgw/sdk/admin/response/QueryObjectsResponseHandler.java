/*
 * Turns a successful admin response body into a QueryObjectsInfo by reading it as text and binding
 * it with Gson. A 404 yields null instead of an exception, so callers must null-check the result.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.metadata.QueryObjectsInfo;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class QueryObjectsResponseHandler extends ResponseHandler<QueryObjectsInfo> {

	@Override
	public QueryObjectsInfo handleSuccess(RGWRequest request, HttpResponse httpResponse)
			throws AmazonClientException {

		String backendJsonString = readResponseAsString(httpResponse);
		// A new Gson instance is built on each call, and an empty body makes Gson return null here
		// as well.
		return new Gson().fromJson(backendJsonString,
				QueryObjectsInfo.class);
	}

	@Override
	protected QueryObjectsInfo handleNotFound(RGWRequest request,
			HttpResponse httpResponse) throws AmazonClientException {
		return null;
	}
}
