/*
 * Builds a PUT on "/bucket/?versioning" with "x-amz-mirror"="enable", sending the given
 * BucketVersioningConfiguration as S3 versioning XML. The XML comes from the SDK's
 * BucketConfigurationXmlFactory, once, in the constructor. The body stream and content length both
 * come from that byte array, and the request uses a content type of "application/octet-stream".
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.services.s3.model.BucketVersioningConfiguration;
import com.amazonaws.services.s3.model.transform.BucketConfigurationXmlFactory;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SetMirrorBucketVersioningRequest extends RGWAdminRequest {

    private String bucketName;
    private ByteArrayInputStream inputStream;
    private BucketVersioningConfiguration versioningConfiguration;
    private byte[] bytes;
    /**
     * Field initializers run before the constructor body, so this factory is ready when the
     * constructor calls it.
     */
    private final BucketConfigurationXmlFactory bucketConfigurationXmlFactory = new BucketConfigurationXmlFactory();

    public SetMirrorBucketVersioningRequest(String bucketName, BucketVersioningConfiguration versioningConfiguration) {
        this.bucketName = bucketName;
        this.versioningConfiguration = versioningConfiguration;
        try {
            // Writes the configuration's versioning status as XML; any exception is rethrown
            // unchecked, so construction fails rather than leaving bytes null.
            this.bytes = this.bucketConfigurationXmlFactory.convertToXmlByteArray(versioningConfiguration);
        }
        catch (Exception e) {
            throw new RuntimeException("convertToXmlByteArray failed", e);
        }
        // Wraps the same array that getContentLength measures, and is created once, so every
        // getInputStream call returns this one instance.
        this.inputStream = new ByteArrayInputStream(this.bytes);

    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.PUT.toString();
    }

    @Override
    public String getResourcePath() {
        // The "?versioning" subresource sits in the path string, not the parameter map, and the
        // bucket name is not encoded.
        return String.format("/%s/?versioning", this.bucketName);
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
        // Differs from the ACL request, which labels its XML body "text/plain".
        return "application/octet-stream";
    }
}
