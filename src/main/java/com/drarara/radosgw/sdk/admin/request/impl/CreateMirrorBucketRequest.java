package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * PUT on a bucket path with the mirror flag always set and an optional source modification time.
 */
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
        // An empty string or "0.000000" means no time is known, so x-amz-mtime is left out; a null
        // timeStamp throws NullPointerException here.
        if (!timeStamp.equals("") && !timeStamp.equals("0.000000")) {
            // A new formatter on each call, since SimpleDateFormat is not thread-safe; the text
            // must carry a zone offset such as "+0800".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS Z");
            try {
                Date mtime = dateFormat.parse(timeStamp);
                // Sent as epoch milliseconds; the format's SSSSSS is read by SimpleDateFormat as a
                // millisecond count, not a fraction.
                map.put("x-amz-mtime",String.valueOf(mtime.getTime()));
            } catch (ParseException e) {
                throw new AmazonClientException("CreateMirrorBucketRequest parse time error", e);
            }
        }
        map.put("x-amz-mirror","enable");
        return map;
    }

}
