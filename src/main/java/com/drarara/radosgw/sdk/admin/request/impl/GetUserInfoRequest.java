/*
 * Builds a GET request for the "user" resource under the getAdminConfigured() segment, asking for
 * one user's information in JSON by passing the user id as "uid".
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class GetUserInfoRequest extends RGWAdminRequest {

	/**
	 * Appended after the admin segment, so if getAdminConfigured() returns "admin" the path is
	 * "/admin/user".
	 */
	private static final String GET_USER_INFO_URL_SUFFIX = "user";

	private String userId;

	public String getUserId() {
		return userId;
	}

	public GetUserInfoRequest(String userId) {
		this.userId = userId;
	}

	@Override
	public Map<String, String> getParameters() {
		Map<String , String> map = new HashMap<>();
		map.put("format", "json");
		map.put("uid", userId);
		return map;
	}

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s/%s", getAdminConfigured(), GET_USER_INFO_URL_SUFFIX);
    }
}
