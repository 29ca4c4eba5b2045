/*
 * Checks reading, changing and deleting metadata entries through the admin service, and a raw JSON
 * put through the metadata service itself. Each change fetches an entry, edits it in place and
 * puts the whole entry back, then reads it again. Deletes run instance first, then bucket, then
 * user, each followed by a read that must give null.
 */
package com.drarara.radosgw.sdk.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarara.radosgw.sdk.GatewayTest;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.MetadataBucket;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.instance.MetadataBucketInstance;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.MetadataUser;
import com.drarara.radosgw.sdk.admin.service.impl.MetadataServiceImpl;
import com.drarara.radosgw.sdk.s3.YcoreS3Client;

import org.junit.jupiter.api.Test;

/** Job 5: get, put and delete of bucket, bucket.instance and user metadata entries. */
class MetadataJobsTest extends GatewayTest {

    @Test
    void entriesRoundTripAndAreDeleted() {
        admin.createUser("meta-user", "Meta");
        YcoreS3Client s3 = s3Client(ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        s3.createBucket("meta-bucket");
        // The bucket is made with the admin keys, so its owner is the admin user.
        s3.shutdown();

        MetadataUser user = admin.getUserMetadata("meta-user");
        long userVer = user.getVersion().getVer();
        user.getData().setDisplayName("Renamed");
        admin.putUserMetadata(user);
        user = admin.getUserMetadata("meta-user");
        assertEquals("Renamed", user.getData().getDisplayName());
        // A put raises the version counter by exactly one.
        assertEquals(userVer + 1, user.getVersion().getVer());

        MetadataBucket bucket = admin.getBucketMetadata("meta-bucket");
        assertEquals("admin", bucket.getData().getOwner());
        bucket.getData().setOwner("meta-user");
        admin.putBucketMetadata(bucket);
        // Only the owner field changed; the rest of the fetched entry was sent back as read.
        assertEquals("meta-user", admin.getBucketMetadata("meta-bucket").getData().getOwner());

        // The instance key is the bucket name, a colon and the bucket ID held in the bucket entry.
        String instanceKey = "meta-bucket:" + bucket.getData().getBucket().getBucketID();
        MetadataBucketInstance instance = admin.getBucketInstanceMetadata(instanceKey);
        assertEquals(instanceKey, instance.getKey());
        instance.getData().getBucketInfo().setFlags(2);
        admin.putBucketInstanceMetadata(instance);
        assertEquals(2, admin.getBucketInstanceMetadata(instanceKey).getData().getBucketInfo().getFlags());

        admin.deleteBucketInstanceMetadata(instanceKey);
        assertNull(admin.getBucketInstanceMetadata(instanceKey));
        admin.deleteBucketMetadata("meta-bucket");
        assertNull(admin.getBucketMetadata("meta-bucket"));
        admin.deleteUserMetadata("meta-user");
        assertNull(admin.getUserMetadata("meta-user"));
    }

    @Test
    void rawPutOfANewBucketEntryCreatesTheBucket() {
        MetadataServiceImpl metadata = new MetadataServiceImpl(passport);
        // The JSON names the bucket and its bucket ID raw.1; no instance entry is sent.
        metadata.putMetadata("bucket", "raw-bucket",
                "{\"key\":\"raw-bucket\",\"data\":{\"bucket\":{\"name\":\"raw-bucket\",\"bucket_id\":\"raw.1\"},\"owner\":\"admin\"}}");
        MetadataBucket bucket = metadata.getBucketMetadata("raw-bucket");
        assertEquals("raw.1", bucket.getData().getBucket().getBucketID());
        // Putting the bucket entry alone must also leave an instance entry under raw-bucket:raw.1.
        assertNotNull(metadata.getBucketInstanceMetadata("raw-bucket:raw.1"));
    }
}
