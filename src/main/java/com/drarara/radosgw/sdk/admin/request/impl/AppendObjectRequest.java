package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * PUT of an object body to a bucket path; the stream is stored but no getter is shown here.
 */
public class AppendObjectRequest extends RGWAdminRequest {
    private Long position;

    private String bucketName;

    private String key;

    private InputStream inputStream;

    public AppendObjectRequest(String bucketName, String key, Long position, InputStream inputStream) {
        this.position = position;
        this.bucketName = bucketName;
        this.key = key;
        this.inputStream = inputStream;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.PUT.toString();
    }

    @Override
    public String getResourcePath() {
        // The position argument has no matching placeholder, so String.format ignores it and the
        // path is only bucket and key.
        return String.format("/%s/%s", bucketName, key, position);
    }

    @Override
    public Map<String, String> getParameters() {
        // A fresh empty map on every call; the append position is not sent as a parameter here.
        return new HashMap<>();
    }

    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }
}
