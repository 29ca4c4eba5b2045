/*
 * Writes a metadata entry like the plain metadata PUT, adding "x-amz-mirror"="enable" and, unless
 * the timestamp is a sentinel, an "x-amz-mtime" in epoch milliseconds. The JSON body is encoded to
 * UTF-8 bytes once in the constructor. The timestamp is parsed on every getParameters call, so a
 * malformed value fails there rather than at construction.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PutMirrorMetadataRequest extends RGWAdminRequest {

    private String section;
    private String name;
    private String jsonString;
    /**
     * Text in the form "yyyy-MM-dd HH:mm:ss.SSSSSS Z"; "" or "0.000000" means no modification time
     * is sent.
     */
    private String timeStamp;
    private ByteArrayInputStream inputStream;
    private byte[] jsonBytes;


    public PutMirrorMetadataRequest(String section, String name, String jsonString, String timeStamp) {
        this.section = section;
        this.name = name;
        this.timeStamp = timeStamp;
        try {
            // Encoding happens once here, so the content length is measured in bytes; a null
            // jsonString throws NullPointerException.
            jsonBytes = jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("json string to bytes failed", e);
        }
        inputStream = new ByteArrayInputStream(jsonBytes);
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.PUT.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s/metadata/%s", getAdminConfigured(), this.section);
    }

    @Override
    public Map<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", this.name);
        // The two sentinel values skip x-amz-mtime entirely, and any other text must parse or
        // getParameters throws. A null timeStamp matches neither sentinel and goes on to parse.
        if (!"".equals(timeStamp) && !"0.000000".equals(timeStamp)) {
            // "SSSSSS" is a fraction of a second, so ".123456" is 123 ms once sent.
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS Z");
            try {
                // "Z" matches an offset such as "+0100", and the instant becomes milliseconds
                // since the epoch; the same wall time at "+0100" gives a value 3600000 lower than
                // at "+0000".
                Date date = Date.from(OffsetDateTime.parse(timeStamp, format).toInstant());
                params.put("x-amz-mtime", String.valueOf(date.getTime()));
            } catch (DateTimeParseException e) {
                // The parse failure is wrapped in the SDK's unchecked client exception.
                throw new AmazonClientException("PutMirrorMetadataRequest parse time error", e);
            }
        }
        // Added whether or not a time was sent.
        params.put("x-amz-mirror", "enable");
        return params;
    }

    @Override
    public InputStream getInputStream() {
        return this.inputStream;
    }

    @Override
    public long getContentLength() {
        return this.jsonBytes.length;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }
}
