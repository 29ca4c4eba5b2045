/*
 * Builds a GET on the admin flow path that asks for JSON and takes no other parameters.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the traffic figures of every bucket from the admin flow endpoint.
 */
public class GetObjectFlowDataRequest extends RGWAdminRequest {

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    public String getResourcePath() {
        // Gives /admin/flow with the default admin path segment.
        return String.format("/%s/flow", getAdminConfigured());
    }

    @Override
    public Map<String, String> getParameters() {
        // A fresh map is built on each call, so a caller changing it does not affect later
        // requests.
        Map<String, String> map = new HashMap<>();
        map.put("format", "json");
        return map;
    }
}
