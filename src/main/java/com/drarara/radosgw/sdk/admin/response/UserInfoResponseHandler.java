/*
 * Turns a successful admin response body into a UserInfo by reading it as a string and binding it
 * with Gson. A 404 returns null, so a missing user shows up as null rather than an exception.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class UserInfoResponseHandler extends ResponseHandler<UserInfo> {

	@Override
	public UserInfo handleSuccess(RGWRequest request, HttpResponse httpResponse)
			throws AmazonClientException {

		String backendJsonString = readResponseAsString(httpResponse);		

		// Gson returns null for an empty body, so null can come back on success too.
		return new Gson().fromJson(backendJsonString,
				UserInfo.class);
	}

	@Override
	protected UserInfo handleNotFound(RGWRequest request,
			HttpResponse httpResponse) throws AmazonClientException {
		return null;
	}
}
