/*
 * Builds the admin call that removes one key pair: a DELETE on the admin user path, with the
 * access key in the query.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Removes a key pair, named by its access key alone.
 */
public class DeleteUserKeyRequest extends RGWAdminRequest {
    private String accessKey;

    public DeleteUserKeyRequest(String accessKey) {
        this.accessKey = accessKey;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        // The key entry has an empty value and selects the key operation on the user path; only
        // the access key, not the user, is named.
        map.put("key", "");
        map.put("access-key", accessKey);
        map.put("format", "json");
        return map;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.DELETE.toString();
    }

    @Override
    public String getResourcePath() {
        // With the default admin path segment this gives /admin/user.
        return String.format("/%s/user", getAdminConfigured());
    }
}
