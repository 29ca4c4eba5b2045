/*
 * Builds a GET request for one metadata entry: section picks the path segment after "metadata" and
 * name is sent as the "key" parameter.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class GetMatadataRequest extends RGWAdminRequest {

	private String name;

	private String section;

	public GetMatadataRequest(String name, String section) {
		this.name = name;
		this.section = section;
	}

	@Override
	public Map<String, String> getParameters() {
		Map<String , String> map = new HashMap<>();
		map.put("key", name);
		return map;
	}

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    public String getResourcePath() {
        // If getAdminConfigured() returns "admin", section "user" gives "/admin/metadata/user",
        // and the entry's name travels separately as key.
        return String.format("/%s/metadata/%s", getAdminConfigured(),section);
    }
}
