package com.drarara.radosgw.sdk.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.GatewayTest;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.dto.metadata.Quota;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;
import com.drarara.radosgw.sdk.s3.YcoreS3Client;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Jobs 1 to 3: user accounts, keys and quota through RGWAdminServiceFactory's service. */
class UserJobsTest extends GatewayTest {

    @Test
    void userIsCreatedReadModifiedAndDeleted() {
        UserInfo alice = admin.createUser("alice", "Alice");
        assertEquals("alice", alice.getUserID());
        assertEquals("Alice", alice.getDisplayName());
        assertEquals(1, alice.getKeys().size());

        UserInfo bob = admin.createUser(new UserInfo("bob", "Bob", "BOBACCESSKEY", "bobSecret"));
        assertEquals("BOBACCESSKEY", bob.getKeys().get(0).getAccessKey());
        assertEquals("bobSecret", bob.getKeys().get(0).getSecretKey());

        UserInfo read = admin.getUser("alice");
        assertEquals("Alice", read.getDisplayName());
        read.setMaxBuckets(7);
        admin.modifyUser(read);
        assertEquals(7, admin.getUser("alice").getMaxBuckets());

        admin.deleteUser("alice", false);
        assertNull(admin.getUser("alice"));
        try {
            admin.deleteUser("alice", false);
            fail("deleting an unknown user must throw");
        } catch (AmazonClientException expected) {
        }
    }

    @Test
    void userOwningBucketsIsDeletedOnlyWithPurge() {
        UserInfo carol = admin.createUser("carol", "Carol");
        UserKey key = carol.getKeys().get(0);
        YcoreS3Client s3 = s3Client(key.getAccessKey(), key.getSecretKey());
        s3.createBucket("carols-bucket");
        s3.shutdown();
        try {
            admin.deleteUser("carol", false);
            fail("a user owning buckets is kept without purge");
        } catch (AmazonClientException expected) {
        }
        assertNotNull(admin.getUser("carol"));
        admin.deleteUser("carol", true);
        assertNull(admin.getUser("carol"));
        assertNull(admin.getBucketInfo("carols-bucket", false));
    }

    @Test
    void keysAreAddedUsedAndDeleted() {
        admin.createUser("dave", "Dave");
        List<UserKey> keys = admin.createUserKey("dave", "DAVEACCESSKEY", "daveSecret");
        assertTrue(hasAccessKey(keys, "DAVEACCESSKEY"));
        List<UserKey> generated = admin.createUserKey("dave");
        assertEquals(keys.size() + 1, generated.size());

        RGWPassport davesPassport = new RGWPassport(endPoint, "DAVEACCESSKEY", "daveSecret");
        assertEquals("Dave", RGWAdminServiceFactory.get(davesPassport).getUser("dave").getDisplayName());

        admin.deleteUserKey("DAVEACCESSKEY");
        assertFalse(hasAccessKey(admin.getUser("dave").getKeys(), "DAVEACCESSKEY"));
        try {
            RGWAdminServiceFactory.get(davesPassport).getUser("dave");
            fail("a deleted key must be refused");
        } catch (AmazonClientException expected) {
            assertTrue(expected.getMessage().contains("403"));
        }
        try {
            admin.deleteUserKey("DAVEACCESSKEY");
            fail("deleting an unknown key must throw");
        } catch (AmazonClientException expected) {
        }
    }

    @Test
    void quotaIsSetAndRead() {
        admin.createUser("erin", "Erin");
        admin.setUserQuota("erin", new Quota(true, false, 0, 2048, 50));
        Quota quota = admin.getUserQuota("erin");
        assertTrue(quota.isEnabled());
        assertEquals(2048, quota.getMaxSizeKB());
        assertEquals(2048 * 1024, quota.getMaxSize());
        assertEquals(50, quota.getMaxObjects());
        assertNull(admin.getUserQuota("nobody"));
    }

    private static boolean hasAccessKey(List<UserKey> keys, String accessKey) {
        for (UserKey key : keys) {
            if (accessKey.equals(key.getAccessKey())) {
                return true;
            }
        }
        return false;
    }
}
