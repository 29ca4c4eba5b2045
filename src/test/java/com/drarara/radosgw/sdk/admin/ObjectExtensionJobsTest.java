package com.drarara.radosgw.sdk.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.GatewayTest;
import com.drarara.radosgw.sdk.admin.dto.BucketInfo;
import com.drarara.radosgw.sdk.admin.dto.FileProperty;
import com.drarara.radosgw.sdk.admin.dto.FlowInfo;
import com.drarara.radosgw.sdk.admin.service.ObjectExtendService;
import com.drarara.radosgw.sdk.admin.service.impl.ObjectExtendServiceImpl;
import com.drarara.radosgw.sdk.s3.YcoreS3Client;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** Jobs 9 to 12: unix attributes, data tags, append, traffic figures and bucket usage. */
class ObjectExtensionJobsTest extends GatewayTest {

    @Test
    void unixAttributesAndDataTagsAreKept() {
        YcoreS3Client s3 = s3Client(ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        s3.createBucket("attrs");
        put(s3, "attrs", "dir/file.txt", "x", null);
        put(s3, "attrs", "plain.txt", "y", null);
        s3.shutdown();

        admin.putUnixAttributeToObject("attrs", "dir/file.txt", new FileProperty(1000, 100, 0644));
        FileProperty property = admin.getUnixAttributeOfObject("attrs", "dir/file.txt");
        assertEquals(1000, property.getUid());
        assertEquals(100, property.getGid());
        assertEquals(0644, property.getMode());
        assertNull(admin.getUnixAttributeOfObject("attrs", "plain.txt"));

        admin.putDataTagToObject("attrs", "dir/file.txt", 3);
        assertEquals(3, admin.getDataTagOfObject("attrs", "dir/file.txt"));
        assertEquals(-1, admin.getDataTagOfObject("attrs", "plain.txt"));
    }

    @Test
    void appendGoesAtTheObjectsSize() {
        admin.mirrorCreateBucket("appends", "");
        ObjectExtendService extend = new ObjectExtendServiceImpl(passport);
        extend.appendObject("appends", "log.txt", 0L, stream("hello "));
        extend.appendObject("appends", "log.txt", 6L, stream("world"));
        YcoreS3Client s3 = s3Client(ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        assertEquals("hello world", s3.getObjectAsString("appends", "log.txt"));
        s3.shutdown();
        try {
            extend.appendObject("appends", "log.txt", 3L, stream("!"));
            fail("an append away from the end must be refused");
        } catch (AmazonClientException expected) {
        }
        // A copy of the S3 model's append request keeps requester-pays.
        assertTrue(new com.amazonaws.services.s3.model.AppendObjectRequest("appends", "log.txt", stream("!"), null, 11L)
                .withRequesterPays(true).clone().isRequesterPays());
    }

    @Test
    void trafficAndUsageAreCounted() {
        YcoreS3Client s3 = s3Client(ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        s3.createBucket("traffic");
        put(s3, "traffic", "a.txt", "12345", null);
        put(s3, "traffic", "b.txt", "1234567890", null);
        s3.getObjectAsString("traffic", "a.txt");
        s3.shutdown();

        FlowInfo flow = null;
        for (FlowInfo info : admin.getObjectFlowData()) {
            flow = "traffic".equals(info.getTargetName()) ? info : flow;
        }
        assertEquals("bucket", flow.getTargetType());
        assertEquals(2, flow.getPutCount());
        assertEquals(15, flow.getPutFlow());
        assertEquals(1, flow.getGetCount());
        assertEquals(5, flow.getGetFlow());

        BucketInfo usage = admin.getBucketInfo("traffic", true);
        assertEquals("traffic", usage.getName());
        assertEquals(2, usage.getObjectCount());
        assertEquals(15, usage.getUsedBytes());
        assertEquals(0, admin.getBucketInfo("traffic", false).getObjectCount());
        assertNull(admin.getBucketInfo("no-such-bucket", true));
    }

    private static ByteArrayInputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
