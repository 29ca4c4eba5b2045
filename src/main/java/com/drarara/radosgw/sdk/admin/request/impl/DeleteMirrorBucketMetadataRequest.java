/*
 * Builds a DELETE on the fixed path "/admin/metadata/bucket" that names the bucket in the key
 * parameter. It always adds x-amz-mirror=enable, and adds x-amz-mtime in epoch milliseconds unless
 * the timestamp is empty or "0.000000".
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

public class DeleteMirrorBucketMetadataRequest extends RGWAdminRequest {
    private String bucketName;
    private String timeStamp;

    public DeleteMirrorBucketMetadataRequest(String bucketName, String timeStamp) {
        this.bucketName = bucketName;
        this.timeStamp = timeStamp;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.DELETE.toString();
    }

    @Override
    public String getResourcePath() {
        // A literal path that does not go through getAdminConfigured().
        return "/admin/metadata/bucket";
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String,String> map = new HashMap<>();
        map.put("key", bucketName);
        // timeStamp must be non-null and carry a six-digit fraction and an offset; "1970-01-01
        // 00:00:00.250000 +0000" gives "250".
        if (!timeStamp.equals("") && !timeStamp.equals("0.000000")) {
            DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS Z");
            try {
                Date mtime = Date.from(OffsetDateTime.parse(timeStamp, dateFormat).toInstant());
                map.put("x-amz-mtime",String.valueOf(mtime.getTime()));
            } catch (DateTimeParseException e) {
                // Raised from getParameters, not the constructor, with the parse error kept as its
                // cause.
                throw new AmazonClientException("DeleteMirrorBucketMetadataRequest parse time error", e);
            }
        }
        map.put("x-amz-mirror","enable");

        return map;
    }

}
