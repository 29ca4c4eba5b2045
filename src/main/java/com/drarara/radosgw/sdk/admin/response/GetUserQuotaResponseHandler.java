/*
 * Reads a user quota reply into a Quota with Gson, the same type SetUserQuotaRequest takes.
 * handleSuccess is protected here rather than public as in the other handlers, and not found
 * returns null.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.metadata.Quota;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class GetUserQuotaResponseHandler extends ResponseHandler<Quota> {
    @Override
    protected Quota handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        String backendJsonString = readResponseAsString(response);
        return new Gson().fromJson(backendJsonString,Quota.class);
    }

    @Override
    protected Quota handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return null;
    }
}
