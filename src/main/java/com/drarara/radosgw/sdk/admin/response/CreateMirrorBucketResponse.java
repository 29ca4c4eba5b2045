/*
 * Turns the reply to a mirror-bucket create into a bare placeholder Object on both success and bad
 * request, so a caller learns only that no exception came out. The not-found hook instead throws
 * AmazonClientException with the message http code=404.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class CreateMirrorBucketResponse extends ResponseHandler<Object>{

    @Override
    public Object handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return new Object();
    }

    @Override
    protected Object handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        throw new AmazonClientException("http code=404");
    }

    @Override
    protected Object handleBadRequest(HttpResponse response) throws AmazonClientException {
        return new Object();
    }
}
