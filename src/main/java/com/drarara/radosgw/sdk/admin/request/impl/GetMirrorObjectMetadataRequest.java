/*
 * Builds a HEAD request on the object path "/bucket/key" with "x-amz-mirror"="enable". Only the
 * key is percent-encoded, so slashes inside the key cannot split it into extra path segments.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GetMirrorObjectMetadataRequest extends RGWAdminRequest {

    private String bucketName;
    private String key;

    public GetMirrorObjectMetadataRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.HEAD.toString();
    }

    @Override
    public String getResourcePath() {
        try {
            // URLEncoder uses form encoding, so "+" for a space is replaced by "%20"; "/" becomes
            // "%2F" and the bucket name is not encoded.
            String encodedKey = URLEncoder.encode(key, "UTF-8").replace("+", "%20");
            // For example, bucket "b" and key "dir/a b" encode to "dir%2Fa+b", which becomes
            // "dir%2Fa%20b", giving "/b/dir%2Fa%20b".
            return String.format("/%s/%s", bucketName, encodedKey);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this checked exception is not expected;
            // it is wrapped in the SDK's unchecked AmazonClientException so that getResourcePath
            // declares nothing.
            throw new AmazonClientException("key url encode error", e);
        }
    }

    @Override
    public Map<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("x-amz-mirror", "enable");
        return params;
    }

}
