/*
 * Builds a PUT on "/bucket/?acl" with "x-amz-mirror"="enable", sending the given AccessControlList
 * as S3 ACL XML. The XML is produced once in the constructor by the SDK's AclXmlFactory. The body
 * stream and content length both come from that byte array, and the body is labelled "text/plain".
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.services.s3.model.AccessControlList;
import com.amazonaws.services.s3.model.transform.AclXmlFactory;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SetMirrorBucketACLRequest extends RGWAdminRequest {

    private String bucketName;
    private ByteArrayInputStream inputStream;
    private AccessControlList accessControlList;
    private byte[] bytes;
    /**
     * Field initializers run before the constructor body, so this factory already exists when the
     * constructor uses it.
     */
    private final AclXmlFactory aclXmlFactory = new AclXmlFactory();

    public SetMirrorBucketACLRequest(String bucketName, AccessControlList accessControlList) {
        this.bucketName = bucketName;
        this.accessControlList = accessControlList;

        try {
            this.bytes = this.aclXmlFactory.convertToXmlByteArray(accessControlList);
        }
        catch (Exception e) {
            // Any serialization error is rethrown unchecked, so no request is built without a
            // body.
            throw new RuntimeException("SetMirrorBucketACLRequest convertToXmlByteArray failed", e);
        }
        // Created once, so getInputStream always returns this one stream and its read position.
        this.inputStream = new ByteArrayInputStream(this.bytes);
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.PUT.toString();
    }

    @Override
    public String getResourcePath() {
        // The "?acl" subresource is part of the path string, not the parameter map, and the bucket
        // name is inserted without encoding.
        return String.format("/%s/?acl", this.bucketName);
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String , String> params = new HashMap<>();
        params.put("x-amz-mirror", "enable");

        return params;
    }

    @Override
    public InputStream getInputStream() {
        return this.inputStream;
    }

    @Override
    public long getContentLength() {
        return this.bytes.length;
    }

    @Override
    public String getContentType() {
        return "text/plain";
    }
}
