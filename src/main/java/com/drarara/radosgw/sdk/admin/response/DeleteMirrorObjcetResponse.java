/*
 * Handles the reply to deleting a mirror object the same way as the other delete handlers. Success
 * and bad request each yield an empty placeholder Object, and not found throws
 * AmazonClientException stating the object was not found.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class DeleteMirrorObjcetResponse extends ResponseHandler<Object> {
    @Override
    public Object handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return new Object();
    }

    @Override
    protected Object handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        throw new AmazonClientException("delete object not found, http 404");
    }

    @Override
    protected Object handleBadRequest(HttpResponse response) throws AmazonClientException {
        return new Object();
    }
}
