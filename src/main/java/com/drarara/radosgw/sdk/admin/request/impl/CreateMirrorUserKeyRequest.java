/*
 * Builds a PUT on "/<admin segment>/user" whose parameters name the user and ask for key
 * generation. A caller-supplied access and secret key are sent only as a pair. The timestamp picks
 * the mirror entries: an empty one adds none, "0.000000" adds only x-amz-mirror, and any other
 * value also adds x-amz-mtime in epoch milliseconds.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CreateMirrorUserKeyRequest extends RGWAdminRequest {
    private String userId;
    private String accessKey;
    private String secretKey;
    private String timeStamp;

    public CreateMirrorUserKeyRequest(String userId, String accessKey, String secretKey, String timeStamp) {
        this.userId = userId;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.timeStamp = timeStamp;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("format", "json");
        // An empty key entry is always sent alongside generate-key=True, whether or not explicit
        // keys follow.
        map.put("key", "");
        map.put("generate-key", "True");
        // A half-given pair is dropped whole: accessKey "A" with secretKey "" sends neither key.
        if (!emptyKeys()) {
            map.put("access-key", accessKey);
            map.put("secret-key", secretKey);
        }
        // Unlike the bucket mirror requests, x-amz-mirror here depends on the timestamp being
        // non-empty.
        if (!"".equals(timeStamp)) {
            map.put("x-amz-mirror", "enable");
            if (!"0.000000".equals(timeStamp)) {
                DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS Z");
                try {
                    Date mtime = Date.from(OffsetDateTime.parse(timeStamp, dateFormat).toInstant());
                    // For "1970-01-01 08:00:00.000000 +0800" the instant is the epoch itself, so
                    // "0" is sent.
                    map.put("x-amz-mtime", String.valueOf(mtime.getTime()));
                } catch (DateTimeParseException e) {
                    // The error is raised only when the parameters are built, with the parse error
                    // kept as its cause.
                    throw new AmazonClientException("CreateMirrorUserKeyRequest parse time error", e);
                }

            }
        }
        return map;
    }

    /**
     * Check whether the keys are empty
     * @return if empty, return true; otherwise return false.
     */
    private boolean emptyKeys() {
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
        // The same path as CreateUserKeyRequest; only the mirror entries in the parameters differ.
        return String.format("/%s/user", getAdminConfigured());
    }
}
