/*
 * Builds a MetadataUser from a user metadata reply by reading the body as text and letting Gson
 * map its fields. When the not-found hook runs it returns null, so a missing user shows up as a
 * null result.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.MetadataUser;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class GetUserMetadataResponse extends ResponseHandler<MetadataUser> {
    @Override
    public MetadataUser handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {

        String backendJsonString = readResponseAsString(response);
        return new Gson().fromJson(backendJsonString,MetadataUser.class);
    }

    @Override
    protected MetadataUser handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return null;
    }
}
