/*
 * Builds the POST that completes a multipart upload on "/bucket/key?uploadId=...", marked with
 * "x-amz-mirror"="enable" and the caller's timestamp as "x-amz-mtime". The constructor copies the
 * bucket, key and upload id from an S3 CompleteMultipartUploadRequest and serializes its part
 * ETags to XML once. The body stream, the content length and the "text/plain" content type all
 * describe that same byte array.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.PartETag;
import com.amazonaws.services.s3.model.transform.RequestXmlFactory;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostMirrorMultipartCompleteRequest extends RGWAdminRequest {
    private String bucketName;
    private String objectKey;
    private String uploadId;
    /**
     * Sent unchanged in decimal by getParameters; no unit conversion happens here.
     */
    private long timeStamp;
    private ByteArrayInputStream inputStream;
    private byte[] xml;

    public PostMirrorMultipartCompleteRequest(CompleteMultipartUploadRequest completeMultipartUploadRequest,
                                              long timeStamp) {
        this.bucketName = completeMultipartUploadRequest.getBucketName();
        this.objectKey = completeMultipartUploadRequest.getKey();
        this.uploadId = completeMultipartUploadRequest.getUploadId();
        this.timeStamp = timeStamp;

        try {
            List<PartETag> partETags = completeMultipartUploadRequest.getPartETags();
            // RequestXmlFactory writes the part list as the S3 completion XML; any exception from
            // reading the parts or writing the XML is rethrown unchecked, so construction fails
            // instead of leaving xml null.
            xml = RequestXmlFactory.convertToXmlByteArray(partETags);
        } catch (Exception e) {
            throw new RuntimeException("convertToXmlByteArray failed", e);
        }
        // Wraps the same array that getContentLength measures, so the declared length equals the
        // bytes a fresh stream can yield. It is created once, so every getInputStream call returns
        // this one instance together with its read position.
        inputStream = new ByteArrayInputStream(xml);
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.POST.toString();
    }

    @Override
    public String getResourcePath() {
        try {
            // For example, key "a b/c" encodes to "a+b%2Fc" and becomes "a%20b%2Fc"; the bucket
            // name is left unencoded.
            String encodedKey = URLEncoder.encode(this.objectKey, "UTF-8").replace("+", "%20");
            // The upload id is inserted without encoding, and the uploadId query lives in the path
            // string rather than in the parameter map.
            return String.format("/%s/%s?uploadId=%s", this.bucketName, encodedKey, this.uploadId);
        } catch (UnsupportedEncodingException e) {
            throw new AmazonClientException("PostMirrorMultipartCompleteRequest url encode error", e);
        }
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("x-amz-mirror", "enable");
        params.put("x-amz-mtime", String.valueOf(this.timeStamp));
        return params;
    }

    @Override
    public InputStream getInputStream() {
        return this.inputStream;
    }

    @Override
    public long getContentLength() {
        return xml.length;
    }

    @Override
    public String getContentType() {
        return "text/plain";
    }
}
