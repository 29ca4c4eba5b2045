/*
 * Builds a PUT on the object path "/bucket/key" with an empty-valued "datatag" parameter, setting
 * an integer data tag on the object. The constructor serializes {"datatag": tag} with Gson to
 * UTF-8 once. The stream, content length and JSON content type all come from that array, and the
 * path is encoded the same way as in the matching get request.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.util.SdkHttpUtils;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class SetDataTagToObjectRequest extends RGWAdminRequest {
    private String bucketName;
    private String objectKey;
    private ByteArrayInputStream inputStream;
    private byte[] jsonBytes;

    public SetDataTagToObjectRequest(String bucketName, String objectKey, int tag){
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        Map<String , Integer> tagMap = new HashMap<>();
        tagMap.put("datatag", tag);
        try {
            // Gson writes compact JSON, so tag 3 becomes {"datatag":3}, which is 13 bytes;
            // getContentLength then returns 13.
            jsonBytes = new Gson().toJson(tagMap).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on the Java platform, so this wrapper is not expected to
            // run.
            throw new RuntimeException("json string to bytes failed", e);
        }
        // Created once, so every getInputStream call returns the same stream and its read
        // position.
        inputStream = new ByteArrayInputStream(jsonBytes);
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.PUT.toString();
    }

    @Override
    public String getResourcePath() {

        // Slashes stay literal, and a key with a leading "/" gives "//", which becomes "/%2F"; for
        // example, bucket "b" and key "/x" give "/b/%2Fx".
        return SdkHttpUtils.urlEncode(String.format("/%s/%s", this.bucketName, this.objectKey), true).replace("//", "/%2F");
    }

    @Override
    public Map<String, String> getParameters() {
        HashMap<String, String> param = new HashMap<>();
        param.put("datatag", "");
        return param;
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
