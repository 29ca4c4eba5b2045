package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * PUT of an object body to a bucket path, appended at the given position.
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
        // append and position go in the path, so they are signed as sub-resources.
        return String.format("/%s/%s?append&position=%d", bucketName, key, position);
    }

    @Override
    public Map<String, String> getParameters() {
        // A fresh empty map on every call; the append position is sent in the path.
        return new HashMap<>();
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }
}
