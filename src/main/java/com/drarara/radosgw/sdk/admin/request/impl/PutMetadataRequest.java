/*
 * Builds a PUT that writes one metadata entry: the section selects the segment after "metadata"
 * under the getAdminConfigured() path, the name is sent as "key", and the JSON text given to the
 * constructor is the body. The JSON is encoded to UTF-8 once at construction, and the stream and
 * content length both come from that array, labelled "application/json".
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class PutMetadataRequest extends RGWAdminRequest {

    private String section;
    private String name;
    private String jsonString;
    private ByteArrayInputStream inputStream;
    private byte[] jsonBytes;


    public PutMetadataRequest(String section, String name, String jsonString) {
        this.section = section;
        this.name = name;
        try {
            // The length is counted in bytes, not chars: JSON containing "é" has one char there
            // but two UTF-8 bytes. A null jsonString throws NullPointerException here, before any
            // request exists.
            jsonBytes = jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("json string to bytes failed", e);
        }
        // Created once, so getInputStream always returns this same stream and its current read
        // position.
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
