/*
 * Builds a PUT on "/<admin segment>/user" that creates a user from an id and display name, or from
 * a UserInfo whose first key is reused. The parameters always set max-buckets to "1000000" and add
 * each key only when it is non-empty.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class CreateUserRequest extends RGWAdminRequest {
    private String userId;
    private String displayName;
    private String accessKey;
    private String secretKey;

    private static final String CREATE_USER_INFO_URL_SUFFIX = "user";

    public CreateUserRequest(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public CreateUserRequest(UserInfo userInfo) {
        this.userId = userInfo.getUserID();
        this.displayName = userInfo.getDisplayName();
        // Only keys.get(0) is read, and the list must not be null. An empty list leaves both keys
        // null, so no key entries are sent.
        if (userInfo.getKeys().size() > 0) {
            this.accessKey = userInfo.getKeys().get(0).getAccessKey();
            this.secretKey = userInfo.getKeys().get(0).getSecretKey();
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("format", "json");
        map.put("uid", userId);
        map.put("display-name", displayName);
        // Fixed for every user, including one built from a UserInfo, whose own bucket limit is not
        // read.
        map.put("max-buckets", "1000000");
        // Each key is checked on its own, so either one may be sent without the other.
        if(secretKey != null && !secretKey.isEmpty()) {
            map.put("secret-key", secretKey);
        }
        if(accessKey != null && !accessKey.isEmpty()) {
            map.put("access-key", accessKey);
        }
        return map;
    }


    @Override
    public String getHttpMethod() {
        return HttpMethod.PUT.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s/%s", getAdminConfigured(), CREATE_USER_INFO_URL_SUFFIX);
    }

}
