/*
 * Uses the same path "/bucket/?mdsearch", sign path and "format"="json" as the GET variant, but is
 * sent as a POST. It does not override the body methods, so the body is left to RGWAdminRequest.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class PostMdsearchRequest extends RGWAdminRequest {

    private String bucketName;

    public PostMdsearchRequest(String bucketName) {
        this.bucketName = bucketName;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.POST.toString();
    }

    @Override
    public String getResourcePath() {
        // The query is part of the path string, not the parameter map, and the bucket name is not
        // encoded.
        return String.format("/%s/%s", this.bucketName, "?mdsearch");
    }

    @Override
    public Map<String, String> getParameters() {
        HashMap<String, String> result = new HashMap<>();
        result.put("format", "json");
        return result;
    }

    @Override
    public String getSignPath() {
        // For bucket "b", this gives "/b/" while the resource path is "/b/?mdsearch".
        return String.format("/%s/", this.bucketName);
    }
}
