/*
 * Builds a DELETE on "/<admin segment>/metadata/<section>" that names the entry to remove in the
 * key parameter.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class DeleteMetadataRequest extends RGWAdminRequest {
    private String section;
    private String name;

    public DeleteMetadataRequest(String section, String name) {
        this.section = section;
        this.name = name;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.DELETE.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s/metadata/%s", getAdminConfigured(), section);
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String,String> map = new HashMap<>();
        // The key is the only parameter; no format entry is added, unlike the user requests.
        map.put("key", name);

        return map;
    }
}
