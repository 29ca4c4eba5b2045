/*
 * Builds a GET request on "/bucket/?mdsearch" with "format"="json", and supplies a separate sign
 * path that leaves out the query.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class GetMdsearchRequest extends RGWAdminRequest {

    private String bucketName;

    public GetMdsearchRequest(String bucketName) {
        this.bucketName = bucketName;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    public String getResourcePath() {
        // The "?mdsearch" query is part of the path string itself, not the parameter map; the
        // bucket name is inserted without encoding.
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
        // For bucket "b", the resource path is "/b/?mdsearch" and the sign path is "/b/", so the
        // two differ only by the query.
        return String.format("/%s/", this.bucketName);
    }
}
