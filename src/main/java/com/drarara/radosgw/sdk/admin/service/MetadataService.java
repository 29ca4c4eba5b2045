/*
 * Declares metadata access by kind: typed reads for buckets, bucket instances and users, plus
 * untyped writes and deletes. The writes and deletes are keyed by a type string and a name or
 * entry, and putMetadata takes its body as xml text.
 */
package com.drarara.radosgw.sdk.admin.service;

import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.MetadataBucket;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.instance.MetadataBucketInstance;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.MetadataUser;

public interface MetadataService {

    MetadataBucket getBucketMetadata(String bucketName);

    MetadataBucketInstance getBucketInstanceMetadata(String instanceId);

    MetadataUser getUserMetadata(String userId);

    void putMetadata(String type, String name, String xml);

    void deleteMetadata(String type, String entry);
}
