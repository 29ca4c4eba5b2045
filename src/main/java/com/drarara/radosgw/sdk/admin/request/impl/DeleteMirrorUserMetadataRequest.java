/*
 * Builds a DELETE on the fixed path "/admin/metadata/user" that names the user in the key
 * parameter and marks the call as a mirror. x-amz-mirror=enable is always added. x-amz-mtime in
 * epoch milliseconds is added unless the timestamp is empty or "0.000000", and a badly formed
 * timestamp raises an AmazonClientException from getParameters.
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

public class DeleteMirrorUserMetadataRequest extends RGWAdminRequest {
    private String userId;
    private String timeStamp;

    public DeleteMirrorUserMetadataRequest(String userId, String timeStamp) {
        this.userId = userId;
        this.timeStamp = timeStamp;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.DELETE.toString();
    }

    @Override
    public String getResourcePath() {
        // A literal path; getAdminConfigured() is not used here.
        return "/admin/metadata/user";
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("key", userId);
        // timeStamp must be non-null with a six-digit fraction and an offset; "1970-01-01
        // 00:00:00.001000 +0000" gives "1".
        if (!timeStamp.equals("") && !timeStamp.equals("0.000000")) {
            DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS Z");
            try {
                Date mtime = Date.from(OffsetDateTime.parse(timeStamp, dateFormat).toInstant());
                map.put("x-amz-mtime",String.valueOf(mtime.getTime()));
            } catch (DateTimeParseException e) {
                throw new AmazonClientException("DeleteMirrorUserMetadataRequest parse time error", e);
            }
        }
        map.put("x-amz-mirror","enable");
        return map;
    }
}
