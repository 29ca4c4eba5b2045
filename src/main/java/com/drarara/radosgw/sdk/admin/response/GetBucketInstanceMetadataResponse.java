/*
 * Reads the reply body as a string and has Gson fill one MetadataBucketInstance from it by class
 * literal, so JSON fields with no matching Java field are skipped. Not found returns null instead
 * of throwing, which leaves the check to the caller.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.instance.MetadataBucketInstance;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class GetBucketInstanceMetadataResponse extends ResponseHandler<MetadataBucketInstance> {

    @Override
    public MetadataBucketInstance handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        String backendJsonString = readResponseAsString(response);
        return new Gson().fromJson(backendJsonString,MetadataBucketInstance.class);
    }

    @Override
    protected MetadataBucketInstance handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return null;
    }
}
