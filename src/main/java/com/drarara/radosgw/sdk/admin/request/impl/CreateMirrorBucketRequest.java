/*
 * Builds a PUT on "/<bucketName>" whose parameters always include x-amz-mirror=enable. It also
 * adds x-amz-mtime when the timestamp is neither empty nor "0.000000". The timestamp is parsed
 * again on every getParameters call, so a badly formed value fails there, not at construction.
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

public class CreateMirrorBucketRequest extends RGWAdminRequest {
    private String bucketName;
    private String timeStamp;

    public CreateMirrorBucketRequest(String bucketName, String timeStamp) {
        this.bucketName = bucketName;
        this.timeStamp = timeStamp;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.PUT.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s", bucketName);
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        // timeStamp must be non-null because equals is called on it; an empty or "0.000000" value
        // drops only the mtime entry.
        if (!timeStamp.equals("") && !timeStamp.equals("0.000000")) {
            // The text must carry a six-digit fraction and a zone offset such as "+0800".
            DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS Z");
            try {
                // For "1970-01-01 00:00:01.500000 +0000" the value sent is "1500"; digits past the
                // millisecond are dropped.
                Date mtime = Date.from(OffsetDateTime.parse(timeStamp, dateFormat).toInstant());
                // Sent as epoch milliseconds; SSSSSS is read as a fraction of a second.
                map.put("x-amz-mtime",String.valueOf(mtime.getTime()));
            } catch (DateTimeParseException e) {
                // The unchecked exception keeps the parse error as its cause.
                throw new AmazonClientException("CreateMirrorBucketRequest parse time error", e);
            }
        }
        map.put("x-amz-mirror","enable");
        return map;
    }

}
