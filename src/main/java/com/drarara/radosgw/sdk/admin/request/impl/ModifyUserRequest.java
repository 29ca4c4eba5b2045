/*
 * Builds a POST to the "user" resource under the getAdminConfigured() segment that sets one user's
 * bucket limit. The uid and max-buckets values are taken from a UserInfo at construction and sent
 * as parameters with "format"="json". The body is empty, and the stream and the zero content
 * length agree on that.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ModifyUserRequest extends RGWAdminRequest {

	private static final String MODIFY_USER_INFO_URL_SUFFIX = "user";

	private String userId;

    /**
     * With this constructor, userId stays null and maxBuckets stays 0, so getParameters sends a
     * null uid and "max-buckets"="0".
     */
    public ModifyUserRequest() {
    }

    public ModifyUserRequest(UserInfo userInfo) {
	    this.userId = userInfo.getUserID();
        // Both values are read once here; later changes to the UserInfo do not reach this request.
        this.maxBuckets = userInfo.getMaxBuckets();
    }

    private long maxBuckets;

	public String getUserId() {
		return userId;
	}
    public long getMaxBuckets() {
        return maxBuckets;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.POST.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s/%s", getAdminConfigured(), MODIFY_USER_INFO_URL_SUFFIX);
    }


    @Override
    public InputStream getInputStream() {
        // Returns a new empty stream on each call, matching the zero length below, so the POST
        // carries no body bytes.
        return new ByteArrayInputStream(new byte[0]);
    }


    @Override
    public long getContentLength() {
        return 0;
    }

    @Override
    public Map<String, String> getParameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("format", "json");
        // For example, maxBuckets 1000 is sent as the string "1000".
        map.put("max-buckets", String.valueOf(maxBuckets));
        return map;
    }
}
