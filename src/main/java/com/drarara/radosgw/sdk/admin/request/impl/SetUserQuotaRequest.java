/*
 * Builds a PUT that sets a user's quota. The path is the configured admin segment followed by
 * user, and the user id and each quota field go out as query parameters. getParameters reads the
 * quota field at call time, so a setQuota call made after construction changes the next request.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.dto.metadata.Quota;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class SetUserQuotaRequest extends RGWAdminRequest {
    /**
     * This is used twice, as the last path segment and as the quota-type value, so changing it
     * changes both.
     */
    private static final String SET_USER_QUOTA_URL_SUFFIX = "user";
    private String userId;
    private Quota quota;

    public String getUserId() {
        return userId;
    }

    public Quota getQuota() {
        return quota;
    }

    public void setQuota(Quota quota) {
        this.quota = quota;
    }

    public SetUserQuotaRequest(String userId, Quota quota) {
        this.userId = userId;
        this.quota = quota;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("quota", "");
        map.put("uid", userId);
        map.put("quota-type", SET_USER_QUOTA_URL_SUFFIX);
        // The quota must be non-null here, or this line throws NullPointerException.
        map.put("max-size-kb", String.valueOf(quota.getMaxSizeKB()));
        map.put("max-objects", String.valueOf(quota.getMaxObjects()));
        map.put("enabled", String.valueOf(quota.isEnabled()));

        return map;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.PUT.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s/%s", getAdminConfigured(), SET_USER_QUOTA_URL_SUFFIX);
    }
}
