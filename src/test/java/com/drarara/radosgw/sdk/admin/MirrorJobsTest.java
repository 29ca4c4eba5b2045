/*
 * Checks the mirror calls of the admin service, which write users, buckets, keys and deletions
 * with an mtime given by the caller, not the time of the call. The first test mirrors user and
 * bucket writes and deletes, and compares each stored or logged mtime with the expected ISO form.
 * The second checks a HEAD of an object, mirrored versioning and ACL settings, and a mirrored
 * object delete as seen in the bucket-index log. It also completes an S3 multipart upload with a
 * fixed mtime in milliseconds.
 */
package com.drarara.radosgw.sdk.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.model.AccessControlList;
import com.amazonaws.services.s3.model.BucketVersioningConfiguration;
import com.amazonaws.services.s3.model.CanonicalGrantee;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.Owner;
import com.amazonaws.services.s3.model.PartETag;
import com.amazonaws.services.s3.model.Permission;
import com.amazonaws.services.s3.model.UploadPartRequest;
import com.drarara.radosgw.sdk.GatewayTest;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.dto.log.BucketInstanceLogEntry;
import com.drarara.radosgw.sdk.admin.dto.log.GetMetaDataLogResult;
import com.drarara.radosgw.sdk.admin.dto.metadata.KeyPair;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.MetadataBucket;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.instance.MetadataBucketInstance;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;
import com.drarara.radosgw.sdk.s3.YcoreS3Client;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Jobs 6 and 7: mirror writes and mirror object operations, with the mtime they carry. */
class MirrorJobsTest extends GatewayTest {

    /** A source time with its microseconds and zone offset, and the same instant as the gateway shows it. */
    private static final String MTIME = "2024-05-28 09:34:40.123456 +0800";
    /**
     * The +0800 offset moves 09:34:40 back to 01:34:40 UTC, and the microseconds 123456 come back
     * as 123000, so only milliseconds are kept.
     */
    private static final String MTIME_ISO = "2024-05-28T01:34:40.123000Z";

    /** The timestamp of the newest metadata log entry of a name. */
    private static String loggedTime(String name) {
        // Stays null when no shard holds an entry for the name.
        String timestamp = null;
        for (int shard = 0; shard < admin.getMetaLogShardCount(); shard++) {
            // Reads one page of up to 1000 entries from each shard.
            GetMetaDataLogResult page = admin.getMetadataLog(null, shard, 1000);
            // A null page from an empty shard ends the inner loop at once.
            for (int i = 0; page != null && i < page.getEntries().size(); i++) {
                if (page.getEntries().get(i).getName().equals(name)) {
                    // Later matches overwrite earlier ones, so the result is the last match in
                    // shard order, then page order.
                    timestamp = page.getEntries().get(i).getTimestamp();
                }
            }
        }
        return timestamp;
    }

    @Test
    void mirrorWritesCarryTheirMtime() {
        admin.mirrorCreateBucket("mirror-bucket", MTIME);
        MetadataBucket bucket = admin.getBucketMetadata("mirror-bucket");
        // The bucket entry's mtime is the mirrored time, not the moment of creation.
        assertEquals(MTIME_ISO, bucket.getMtime());

        UserInfo plain = admin.mirrorCreateUser("mirror-user", "Mirror User", MTIME);
        assertEquals("Mirror User", plain.getDisplayName());
        assertEquals(MTIME_ISO, admin.getUserMetadata("mirror-user").getMtime());
        // This form takes a whole UserInfo, so the new user keeps the given access key.
        UserInfo withKey = admin.mirrorCreateUser(new UserInfo("mirror-keyed", "Keyed", "MIRRORKEYED", "keyedSecret"), MTIME);
        assertEquals("MIRRORKEYED", withKey.getKeys().get(0).getAccessKey());
        List<UserKey> keys = admin.mirrorCreateUserKey("mirror-user", "MIRRORUSERKEY", "mirrorSecret", MTIME);
        // The new key is expected at the end of the returned list.
        assertEquals("MIRRORUSERKEY", keys.get(keys.size() - 1).getAccessKey());
        // Adding a key with the same mtime leaves the user entry's mtime at that value.
        assertEquals(MTIME_ISO, admin.getUserMetadata("mirror-user").getMtime());

        // The fetched entry is renamed and given a new bucket ID, so putting it creates a second
        // bucket rather than changing the first.
        bucket.setKey("mirror-copy");
        bucket.getData().getBucket().setName("mirror-copy");
        bucket.getData().getBucket().setBucketID("copy.1");
        admin.mirrorPutBucketMetadata(bucket, MTIME);
        assertEquals(MTIME_ISO, admin.getBucketMetadata("mirror-copy").getMtime());

        // The mirrored bucket put must leave an instance entry under the new name and ID.
        MetadataBucketInstance instance = admin.getBucketInstanceMetadata("mirror-copy:copy.1");
        instance.getData().getBucketInfo().setFlags(4);
        // A different mtime here shows that the instance entry takes its own mtime, kept with six
        // fractional digits.
        admin.mirrorPutBucketInstanceMetadata(instance, "2025-01-02 03:04:05.000000 +0000");
        instance = admin.getBucketInstanceMetadata("mirror-copy:copy.1");
        assertEquals(4, instance.getData().getBucketInfo().getFlags());
        assertEquals("2025-01-02T03:04:05.000000Z", instance.getMtime());

        admin.mirrorDeleteBucketMetadata("mirror-copy", MTIME);
        assertNull(admin.getBucketMetadata("mirror-copy"));
        // The deletion is logged with the mirrored time.
        assertEquals(MTIME_ISO, loggedTime("mirror-copy"));
        try {
            // The entry is already gone, so a second delete must throw.
            admin.mirrorDeleteBucketMetadata("mirror-copy", MTIME);
            fail("deleting an unknown bucket entry must throw");
        } catch (AmazonClientException expected) {
        }
        admin.mirrorDeleteUserMetadata("mirror-user", MTIME);
        // Removing the user metadata makes getUser return null.
        assertNull(admin.getUser("mirror-user"));
        assertEquals(MTIME_ISO, loggedTime("mirror-user"));
    }

    @Test
    void mirrorObjectOperations() {
        YcoreS3Client s3 = s3Client(ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        s3.createBucket("objects");
        // The key contains a space, so the HEAD below must address it correctly.
        put(s3, "objects", "my doc.txt", "hello mirror", Collections.singletonMap("color", "red"));

        ObjectMetadata head = admin.mirrorGetObjectMetadata("objects", "my doc.txt");
        // 12 is the byte length of hello mirror: five letters, a space and six letters.
        assertEquals(12, head.getContentLength());
        assertEquals("text/plain", head.getContentType());
        // The user metadata key is read back without its x-amz-meta- prefix.
        assertEquals("red", head.getUserMetaDataOf("color"));
        // The ETag must match the S3 client's view, which has its quotes stripped.
        assertEquals(s3.getObjectMetadata("objects", "my doc.txt").getETag(), head.getETag());
        assertNotNull(head.getLastModified());
        // A missing key gives null, not an exception.
        assertNull(admin.mirrorGetObjectMetadata("objects", "missing.txt"));

        admin.mirrorSetBucketVersioning("objects", new BucketVersioningConfiguration(BucketVersioningConfiguration.ENABLED));
        AccessControlList acl = new AccessControlList();
        acl.setOwner(new Owner("admin", "admin"));
        acl.grantPermission(new CanonicalGrantee("reader"), Permission.Read);
        admin.mirrorSetBucketACL("objects", acl);
        String instanceKey = "objects:" + admin.getBucketMetadata("objects").getData().getBucket().getBucketID();
        MetadataBucketInstance instance = admin.getBucketInstanceMetadata(instanceKey);
        // Enabled versioning shows as flags value 2 in the bucket instance entry.
        assertEquals(2, instance.getData().getBucketInfo().getFlags());
        // The ACL is expected as the first attr, and its value names the reader grantee.
        KeyPair aclAttr = instance.getData().getAttrs().get(0);
        assertEquals("user.rgw.acl", aclAttr.getKey());
        assertTrue(aclAttr.getVal().contains("reader"));

        // An empty version id and the mirror mtime delete the current object.
        admin.deleteObject("objects", "my doc.txt", "", MTIME);
        assertNull(admin.mirrorGetObjectMetadata("objects", "my doc.txt"));
        List<BucketInstanceLogEntry> index = admin.getBucketInstanceLog(null, 100, instanceKey);
        // The delete is the newest index entry, so it is taken from the end of the list.
        BucketInstanceLogEntry deleted = index.get(index.size() - 1);
        assertEquals("del", deleted.getOp());
        assertTrue(deleted.isMirror());
        // The entry is flagged as versioned because versioning was enabled above.
        assertTrue(deleted.isVersioned());
        assertEquals(MTIME_ISO, deleted.getTimestamp());
        try {
            // The object is gone, so this delete must throw even with an empty mtime.
            admin.deleteObject("objects", "my doc.txt", "", "");
            fail("deleting a missing object must throw");
        } catch (AmazonClientException expected) {
        }

        // A multipart upload started and uploaded with the S3 client, completed by the mirror call.
        String uploadId = s3.initiateMultipartUpload(new InitiateMultipartUploadRequest("objects", "big.bin")).getUploadId();
        List<PartETag> parts = new ArrayList<PartETag>();
        // Two parts whose texts join into the object body checked below.
        String[] texts = { "first part,", "second part" };
        for (int i = 0; i < texts.length; i++) {
            byte[] bytes = texts[i].getBytes(StandardCharsets.UTF_8);
            // Part numbers start at 1, and each part size is its byte length: 11 bytes for both
            // texts.
            parts.add(s3.uploadPart(new UploadPartRequest().withBucketName("objects").withKey("big.bin")
                    .withUploadId(uploadId).withPartNumber(i + 1).withPartSize(bytes.length)
                    .withInputStream(new ByteArrayInputStream(bytes))).getPartETag());
        }
        // An mtime in milliseconds since the epoch, unlike the text mtimes above.
        long mtime = 1716888880000L;
        admin.mirrorCompleteMultipart(new CompleteMultipartUploadRequest("objects", "big.bin", uploadId, parts), mtime);
        // The parts are joined in part-number order.
        assertEquals("first part,second part", s3.getObjectAsString("objects", "big.bin"));
        // The last-modified time must equal the given milliseconds exactly.
        assertEquals(mtime, s3.getObjectMetadata("objects", "big.bin").getLastModified().getTime());
        // The client is shut down only after all reads through it.
        s3.shutdown();
    }
}
