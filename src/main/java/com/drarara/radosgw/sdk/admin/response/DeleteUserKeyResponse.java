/*
 * Success yields a placeholder Object and not found throws AmazonClientException. There is no
 * bad-request override, so that case takes whatever the base handler does, unlike the other delete
 * handlers here.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class DeleteUserKeyResponse extends ResponseHandler<Object> {
    @Override
    public Object handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return new Object();
    }

    @Override
    protected Object handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        throw new AmazonClientException("delete user key not found, http 404");
    }

}
