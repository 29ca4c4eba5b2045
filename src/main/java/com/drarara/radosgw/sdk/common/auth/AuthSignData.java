/*
 * Holds the inputs to an S3 signature: method, path, an optional response-content-disposition and
 * a header map. RGWSigner turns these into the string to sign, and RGWClient.getSignedUrl turns
 * them into a URL. The constructor keeps the given map itself, so the setters here write straight
 * into the caller's map; in execRequest that map is the request's own headers.
 */
package com.drarara.radosgw.sdk.common.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * S3的认证签名时，需要构造的数据内容
 */
public class AuthSignData {

    private String requestPath;
    private String requestMethod;
    private String responseContentDisposition;
    /**
     * The constructor replaces this empty map with the one passed in.
     */
    private Map<String, String> signData = new HashMap<String, String>();

    public AuthSignData(String requestMethod, String requestPath,
            Map<String, String> signData) {
        this.requestMethod = requestMethod;
        this.requestPath = requestPath;
        this.signData=signData;
    }

    /**
     * A null value leaves the key out; the signer then signs an empty content-type line.
     */
    public void setContentType(String contentType) {
        if (contentType != null) {
            signData.put("Content-Type", contentType);
        }
    }

    public void setContentMD5(String contentMD5) {
        if (contentMD5 != null) {
            signData.put("Content-MD5", contentMD5);
        }
    }

    public String getRequestPath() {
        return requestPath;
    }

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * The key is stored as given; the signer keeps only keys that start with "x-amz-" once
     * lowercased, so the full prefixed name must be passed.
     */
    public void addXAmzMeta(String key, String value) {
        if (key != null && value != null) {
            signData.put(key, value);
        }
    }
    public String getResponseContentDisposition() {
        return responseContentDisposition;
    }

    /**
     * Null or empty input leaves the current value unchanged, so a disposition cannot be cleared
     * once set.
     */
    public void setResponseContentDisposition(String responseContentDisposition) {
        if(responseContentDisposition!=null && !responseContentDisposition.isEmpty()){
            this.responseContentDisposition = responseContentDisposition;
        }

    }
    public Map<String, String> getSignData() {
        return signData;
    }
}
