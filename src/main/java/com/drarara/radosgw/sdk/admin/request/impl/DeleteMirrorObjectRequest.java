/*
 * Builds a DELETE on "/<bucket>/<encoded key>" for one object, optionally one version, as a mirror
 * call. getResourcePath encodes the key and appends a versionId query when one is given.
 * getParameters always adds x-amz-mirror=enable, and adds x-amz-mtime in epoch milliseconds unless
 * the timestamp is empty or "0.000000". Unlike the other mirror requests, the timestamp may leave
 * out both the fraction and the offset.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQueries;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DeleteMirrorObjectRequest extends RGWAdminRequest {
    private String bucket;
    private String objectKey;
    private String versionId;
    private String timeStamp;

    public DeleteMirrorObjectRequest(String bucket, String objectKey, String versionId, String timeStamp) {
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.versionId = versionId;
        this.timeStamp = timeStamp;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.DELETE.toString();
    }

    @Override
    public String getResourcePath() {
        String url;
        // Example: bucket "bk" and key "a b/c.txt" give "/bk/a%20b%2Fc.txt".
        try {
            // URLEncoder gives form encoding, so "+" for a space is replaced by "%20"; "/" becomes
            // "%2F".
            url = String.format("/%s/%s", bucket, URLEncoder.encode(objectKey,"UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this only wraps the checked exception.
            throw new AmazonClientException("objectKey url encode error", e);
        }
        // versionId must be non-null; an empty string leaves the path without a query.
        if (!versionId.equals("")) {
            try {
                url +="?versionId=" + URLEncoder.encode(versionId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new AmazonClientException("versionID url encode error", e);
            }
        }
        return url;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String,String> map = new HashMap<>();
        if (!timeStamp.equals("") && !timeStamp.equals("0.000000")) {
            // The fraction and zone offset that the other mirror requests take; a time without
            // them is read in the JVM default zone.
            DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss[.SSSSSS Z]");
            try {
                // The optional section is all or nothing: "1970-01-01 00:00:01" parses, but a
                // fraction without an offset leaves text unparsed and throws.
                TemporalAccessor time = dateFormat.parse(timeStamp);
                // Null when the optional section was absent, which sends the next line to the
                // default zone.
                ZoneOffset offset = time.query(TemporalQueries.offset());
                // For "1970-01-01 01:00:00.000000 +0100" the time is placed at +01:00, giving
                // instant 0 and the value "0".
                Date mtime = Date.from(LocalDateTime.from(time).atZone(offset == null ? ZoneId.systemDefault() : offset).toInstant());
                map.put("x-amz-mtime",String.valueOf(mtime.getTime()));
            } catch (DateTimeParseException e) {
                throw new AmazonClientException("DeleteMirrorObjectRequest parse time error", e);
            }
        }
        map.put("x-amz-mirror","enable");
        return map;
    }
}
