/*
 * Builds a GET request on the same "user" resource as the user-info request, but turns it into a
 * quota lookup with a "quota" key and "quota-type"="user" for the given uid.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class GetUserQuotaRequest extends RGWAdminRequest {

	private static final String GET_USER_QUOTA_URL_SUFFIX = "user";

	private String userId;

	public String getUserId() {
		return userId;
	}

	public GetUserQuotaRequest(String userId) {
		this.userId = userId;
	}

	@Override
	public Map<String, String> getParameters() {
		Map<String , String> map = new HashMap<>();
		// "quota" is present only as a key and its value is null, which HashMap allows; how it
		// appears in the request depends on how the base class serializes the map.
		map.put("quota", null);
		map.put("uid", userId);
		map.put("quota-type", "user");
		return map;
	}

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s/%s", getAdminConfigured(), GET_USER_QUOTA_URL_SUFFIX);
    }
}
