/*
 * Builds a PUT on "/<admin segment>/user" that creates a user and, depending on the timestamp,
 * marks the call as a mirror. The parameters carry uid, display name and max-buckets, plus each
 * key only when it is non-empty. Then come the mirror entries: none for an empty timestamp,
 * x-amz-mirror alone for "0.000000", and x-amz-mirror with x-amz-mtime in epoch milliseconds
 * otherwise. The timestamp is parsed on each getParameters call, so a bad value fails there with
 * an AmazonClientException.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CreateMirrorUserRequest extends RGWAdminRequest {
    private String userId;
    private String displayName;
    private String accessKey;
    private String secretKey;
    private String timeStamp;
    private String maxBuckets;

    private static final String CREATE_USER_INFO_URL_SUFFIX = "user";

    public CreateMirrorUserRequest(String userId, String displayName, String timeStamp) {
        this.userId = userId;
        this.displayName = displayName;
        this.timeStamp = timeStamp;
        // The bucket limit used when no UserInfo is given, kept as text because it goes straight
        // into the parameter map.
        this.maxBuckets = "1000000";
    }

    public CreateMirrorUserRequest(UserInfo userInfo, String timeStamp) {
        this.userId = userInfo.getUserID();
        this.displayName = userInfo.getDisplayName();
        // The int limit from UserInfo becomes text, so 1000 is sent as "1000".
        this.maxBuckets = String.valueOf(userInfo.getMaxBuckets());
        this.timeStamp = timeStamp;
        // Only the first key is copied. With an empty list both keys stay null and are left out of
        // the parameters. getKeys() must not return null here.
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
        map.put("max-buckets", maxBuckets);
        // The keys are checked one by one, so a lone access key or secret key is still sent,
        // unlike the key requests that need both.
        if(secretKey != null && !secretKey.isEmpty()) {
            map.put("secret-key", secretKey);
        }
        if(accessKey != null && !accessKey.isEmpty()) {
            map.put("access-key", accessKey);
        }
        if (!"".equals(timeStamp)) {
            map.put("x-amz-mirror", "enable");
            if (!"0.000000".equals(timeStamp)) {
                DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS Z");
                try {
                    Date mtime = Date.from(OffsetDateTime.parse(timeStamp, dateFormat).toInstant());
                    // For "1970-01-01 00:00:02.000000 +0000" this puts "2000".
                    map.put("x-amz-mtime", String.valueOf(mtime.getTime()));
                } catch (DateTimeParseException e) {
                    throw new AmazonClientException("CreateMirrorUserRequest parse time error", e);
                }

            }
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
