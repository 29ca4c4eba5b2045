/*
 * Reads, writes and deletes radosgw metadata entries through the shared client. The three getters
 * differ only in the section string given to GetMatadataRequest and in the handler that turns the
 * reply into the matching DTO. Put and delete take the section from the caller and use the
 * execRequest overload without a handler, so they return nothing.
 */
package com.drarara.radosgw.sdk.admin.service.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.MetadataBucket;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.instance.MetadataBucketInstance;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.MetadataUser;
import com.drarara.radosgw.sdk.admin.request.impl.DeleteMetadataRequest;
import com.drarara.radosgw.sdk.admin.request.impl.GetMatadataRequest;
import com.drarara.radosgw.sdk.admin.request.impl.PutMetadataRequest;
import com.drarara.radosgw.sdk.admin.response.GetBucketInstanceMetadataResponse;
import com.drarara.radosgw.sdk.admin.response.GetBucketMetadataResponse;
import com.drarara.radosgw.sdk.admin.response.GetUserMetadataResponse;
import com.drarara.radosgw.sdk.admin.service.MetadataService;

/**
 * Metadata服务接口的实现类
 * 
 */
public class MetadataServiceImpl extends AbstractAdminService implements MetadataService {

    public MetadataServiceImpl(RGWPassport passport) throws AmazonClientException {
        super(passport);
    }

    @Override
    public MetadataBucket getBucketMetadata(String name) {
        // The section string chooses which kind of metadata is fetched, and it must agree with the
        // handler type on the next line; here "bucket" pairs with GetBucketMetadataResponse.
        GetMatadataRequest request = new GetMatadataRequest(name, "bucket");
        return getClient().execRequest(request, new GetBucketMetadataResponse());
    }

    @Override
    public MetadataBucketInstance getBucketInstanceMetadata(String name) {
        // Same request type as above, but the "bucket.instance" section pairs with the instance
        // handler and DTO.
        GetMatadataRequest request = new GetMatadataRequest(name, "bucket.instance");
        return getClient().execRequest(request, new GetBucketInstanceMetadataResponse());
    }

    @Override
    public MetadataUser getUserMetadata(String name) {
        // The "user" section pairs with GetUserMetadataResponse, which yields a MetadataUser.
        GetMatadataRequest request = new GetMatadataRequest(name, "user");
        return getClient().execRequest(request, new GetUserMetadataResponse());
    }

    @Override
    public void putMetadata(String section, String name, String jsonString) {
        // jsonString goes into the request as given; section and name pick the target entry, so a
        // wrong section sends the body to a different kind of metadata.
        PutMetadataRequest request = new PutMetadataRequest(section, name, jsonString);
        getClient().execRequest(request);
    }

    @Override
    public void deleteMetadata(String section, String name) {
        // No response handler is given, so no result reaches the caller.
        DeleteMetadataRequest request = new DeleteMetadataRequest(section, name);
        getClient().execRequest(request);
    }

}
