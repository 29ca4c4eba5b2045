/*
 * Checks the log reads of the admin service against the test gateway. One test creates a plain
 * user and a mirrored user and scans every metadata-log shard for their entries. It then pages
 * through the shard holding the plain user. The other test writes two objects and counts their
 * data-log entries across all shards. It then reads the bucket-index log, including resuming after
 * a given op id and asking for an unknown instance.
 */
package com.drarara.radosgw.sdk.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarara.radosgw.sdk.GatewayTest;
import com.drarara.radosgw.sdk.admin.dto.log.BucketInstanceLogEntry;
import com.drarara.radosgw.sdk.admin.dto.log.GetDataLogResult;
import com.drarara.radosgw.sdk.admin.dto.log.GetMetaDataLogResult;
import com.drarara.radosgw.sdk.s3.YcoreS3Client;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 4: shard counts, the metadata and data logs by shard, and the bucket-index log. */
class LogJobsTest extends GatewayTest {

    @Test
    void userChangesShowInTheMetadataLogOfOneShard() {
        admin.createUser("logger", "Logger");
        admin.mirrorCreateUser("mirrored", "Mirrored", "2024-05-28 09:34:40.000000 +0000");
        // More than one shard is required, so the scan below must actually find the right shard.
        int shards = admin.getMetaLogShardCount();
        assertTrue(shards > 1);

        List<Integer> loggerShards = new ArrayList<Integer>();
        for (int shard = 0; shard < shards; shard++) {
            GetMetaDataLogResult page = admin.getMetadataLog(null, shard, 100);
            // A shard with no entries can give null, so it is skipped rather than read.
            if (page == null) {
                continue;
            }
            for (GetMetaDataLogResult.MetadataLogEntry entry : page.getEntries()) {
                if (entry.getName().equals("logger")) {
                    assertEquals("user", entry.getSection());
                    assertFalse(entry.getData().isMirror());
                    assertEquals("write", entry.getData().getStatus().getStatus());
                    // A shard is added once per matching entry, so the list size counts logger
                    // entries, not shards.
                    loggerShards.add(shard);
                } else if (entry.getName().equals("mirrored")) {
                    assertTrue(entry.getData().isMirror());
                    // The +0000 mtime comes back in ISO form, with a Z suffix and six fractional
                    // digits.
                    assertEquals("2024-05-28T09:34:40.000000Z", entry.getTimestamp());
                }
            }
        }
        assertEquals(1, loggerShards.size());

        // Paging: one entry at a time, then on from the marker.
        int shard = loggerShards.get(0);
        // A null marker starts from the beginning of the shard, and a limit of 1 returns just one
        // entry.
        GetMetaDataLogResult first = admin.getMetadataLog(null, shard, 1);
        assertEquals(1, first.getEntries().size());
        GetMetaDataLogResult rest = admin.getMetadataLog(first.getMarker(), shard, 100);
        int total = admin.getMetadataLog(null, shard, 100).getEntries().size();
        // A null reply after the marker counts as zero; with three entries in the shard, for
        // example, the rest must hold two.
        assertEquals(total - 1, rest == null ? 0 : rest.getEntries().size());
        // Truncated must be true exactly when entries remain after the first.
        assertEquals(total > 1, first.isTruncated());
    }

    @Test
    void objectWritesShowInTheDataAndBucketIndexLogs() {
        YcoreS3Client s3 = s3Client(ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        s3.createBucket("logged");
        put(s3, "logged", "one.txt", "one", null);
        put(s3, "logged", "two.txt", "two", null);
        // The S3 client is shut down once its writes are done, because the rest of the test uses
        // only the admin service.
        s3.shutdown();
        // An instance key joins the bucket name and its bucket ID with a colon.
        String instance = "logged:" + admin.getBucketMetadata("logged").getData().getBucket().getBucketID();

        int found = 0;
        for (int shard = 0; shard < admin.getDataLogShardCount(); shard++) {
            GetDataLogResult page = admin.getDataLog(null, shard, 100);
            // Unlike the metadata log, every data-log shard must answer with a page.
            assertNotNull(page);
            for (GetDataLogResult.DataLogEntry entry : page.getEntries()) {
                found += entry.getKey().equals(instance) ? 1 : 0;
            }
        }
        // Two object writes must give exactly two entries for the instance over all shards.
        assertEquals(2, found);

        List<BucketInstanceLogEntry> index = admin.getBucketInstanceLog(null, 100, instance);
        assertEquals(2, index.size());
        assertEquals("write", index.get(0).getOp());
        assertEquals("one.txt", index.get(0).getObject());
        // The first entry's op id serves as the marker, so only the later write is listed.
        List<BucketInstanceLogEntry> after = admin.getBucketInstanceLog(index.get(0).getOpId(), 100, instance);
        assertEquals(1, after.size());
        assertEquals("two.txt", after.get(0).getObject());
        // An unknown instance gives null rather than an exception.
        assertNull(admin.getBucketInstanceLog(null, 100, "logged:no-such-id"));
    }
}
