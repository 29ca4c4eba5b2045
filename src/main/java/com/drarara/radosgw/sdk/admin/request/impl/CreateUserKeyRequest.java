/*
 * Builds a PUT on "/<admin segment>/user" with uid, format=json, an empty key entry and
 * generate-key=True. A caller-supplied access and secret key are added only when both are non-null
 * and non-empty.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class CreateUserKeyRequest extends RGWAdminRequest {
    private String userId;
    private String accessKey;
    private String secretKey;

    public CreateUserKeyRequest(String userId, String accessKey, String secretKey) {
        this.userId = userId;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("format", "json");
        map.put("key", "");
        map.put("generate-key", "True");
        // A half-given pair is dropped whole: accessKey "A" with a null secretKey adds no key
        // entries.
        if (!emptyKeys()) {
            map.put("access-key", accessKey);
            map.put("secret-key", secretKey);
        }
        return map;
    }

    /**
     * Check whether the keys are empty
     * @return if empty, return true; otherwise return false.
     */
    private boolean emptyKeys() {
        // Any one missing or empty key marks the pair as empty.
        if(accessKey == null || secretKey == null || accessKey.isEmpty() || secretKey.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.PUT.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s/user", getAdminConfigured());
    }
}
