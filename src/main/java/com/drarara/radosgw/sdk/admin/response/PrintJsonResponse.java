/*
 * Handles an admin response by printing its raw body to standard output instead of parsing it, so
 * the caller sees the JSON text. A 404 becomes an exception rather than a null result.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class PrintJsonResponse extends ResponseHandler<Object> {

	@Override
	public Object handleSuccess(RGWRequest request, HttpResponse httpResponse)
			throws AmazonClientException {

		String backendJsonString = readResponseAsString(httpResponse);
		System.out.println(backendJsonString);
		
		// The printed text is the only output, so the returned new object carries no data and
		// callers should not read it.
		return new Object();
	}

	@Override
	protected Object handleNotFound(RGWRequest request,
			HttpResponse httpResponse) throws AmazonClientException {
		throw new AmazonClientException("http 404");
	}
}
