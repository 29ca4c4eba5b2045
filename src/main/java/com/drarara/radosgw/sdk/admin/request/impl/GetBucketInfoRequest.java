/*
 * Builds a GET request for the "bucket" resource under the path segment from getAdminConfigured(),
 * sending the bucket name under both "key" and "bucket", the stats flag as text, and
 * "format"="json".
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class GetBucketInfoRequest extends RGWAdminRequest {
    /**
     * Filled by the constructor and then returned as-is by getParameters, so callers get this same
     * map instance each time.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    public GetBucketInfoRequest(String name, boolean stats) {
        params.put("key", name);
        params.put("bucket", name);
        // stats true becomes "true" and false becomes "false".
        params.put("stats", stats ? "true" : "false");
    }

    @Override
    public String getResourcePath() {
        return "/" + getAdminConfigured() + "/bucket";
    }

    @Override
    public Map<String, String> getParameters() {
        // The same "format" entry is overwritten on each call, so repeated calls leave the map at
        // four entries.
        params.put("format", "json");
        return params;
    }
}
