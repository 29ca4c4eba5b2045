/*
 * Maps the reply to a mirror bucket metadata delete. Success and bad request both return a new
 * placeholder Object and carry no data. The not-found hook throws AmazonClientException, so a
 * missing bucket reaches the caller as an exception.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class DeleteMirrorBucketMetadataResponse extends ResponseHandler<Object> {
    @Override
    public Object handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return new Object();
    }

    @Override
    protected Object handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        throw new AmazonClientException("bucket not found, http 404");
    }

    @Override
    protected Object handleBadRequest(HttpResponse response) throws AmazonClientException {
        return new Object();
    }

}
