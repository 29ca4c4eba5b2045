package com.drarara.radosgw.sdk.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.drarara.radosgw.sdk.GatewayTest;
import com.drarara.radosgw.sdk.admin.builder.MetaQueryBuilder;
import com.drarara.radosgw.sdk.admin.builder.QueryType;
import com.drarara.radosgw.sdk.admin.dto.metadata.MdSearchKey;
import com.drarara.radosgw.sdk.admin.dto.metadata.QueryObject;
import com.drarara.radosgw.sdk.admin.dto.metadata.QueryObjectsInfo;
import com.drarara.radosgw.sdk.admin.response.QueryObjectsResponseHandler;
import com.drarara.radosgw.sdk.admin.service.impl.RGWAdminServiceImpl;
import com.drarara.radosgw.sdk.s3.YcoreS3Client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 8, metadata search in a bucket, and job 13, index search across buckets. */
class SearchJobsTest extends GatewayTest {

    @BeforeAll
    static void putObjects() {
        YcoreS3Client s3 = s3Client(ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        s3.createBucket("photos");
        s3.createBucket("papers");
        put(s3, "photos", "a.jpg", "a", meta("red", "5"));
        put(s3, "photos", "b.jpg", "bb", meta("red", "20"));
        put(s3, "photos", "c.jpg", "ccc", meta("blue", "30"));
        put(s3, "papers", "d.pdf", "dddd", meta("dark red", "1"));
        put(s3, "papers", "say \"hi\" \\ bye.txt", "e", meta("white", "2"));
        s3.shutdown();
    }

    private static Map<String, String> meta(String color, String size) {
        Map<String, String> meta = new HashMap<String, String>();
        meta.put("color", color);
        meta.put("size", size);
        return meta;
    }

    private static List<String> keys(QueryObjectsInfo info) {
        List<String> keys = new ArrayList<String>();
        for (QueryObject object : info.getObjects()) {
            keys.add(object.getKey());
        }
        return keys;
    }

    @Test
    void bucketIsSearchedByMetadata() {
        admin.openMdSearch("photos", "x-amz-meta-color; string, x-amz-meta-size; integer");
        List<MdSearchKey> searchKeys = admin.getMdSearch("photos");
        assertEquals(2, searchKeys.size());
        assertEquals("x-amz-meta-color", searchKeys.get(0).getKey());
        assertEquals("string", searchKeys.get(0).getType());

        QueryObjectsInfo red = admin.queryObjectsByMetadata("photos", "x-amz-meta-color==red");
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), keys(red));
        QueryObject b = red.getObjects().get(1);
        assertEquals(2, b.getSize());
        assertEquals("photos", b.getBucket());
        assertEquals("admin", b.getOwner().getID());
        assertEquals("color", b.getCustomMetadata().get(0).getName());

        // Sizes compare as integers, and "and" binds before "or".
        QueryObjectsInfo built = admin.queryObjectsByMetadata(MetaQueryBuilder.initQuery("color", QueryType.EQ, "blue")
                .orQuery("color", QueryType.EQ, "red").andQuery("size", QueryType.GT, "9"), "photos", null, 0);
        assertEquals(Arrays.asList("b.jpg", "c.jpg"), keys(built));

        QueryObjectsInfo first = admin.queryObjectsByMetadata("photos", "x-amz-meta-size>=5", null, 2);
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), keys(first));
        assertTrue(first.isTruncated());
        QueryObjectsInfo second = admin.queryObjectsByMetadata("photos", "x-amz-meta-size>=5", first.getNextMarker(), 2);
        assertEquals(Arrays.asList("c.jpg"), keys(second));
        assertFalse(second.isTruncated());

        try {
            admin.queryObjectsByMetadata("photos", "x-amz-meta-shape==round");
            fail("a key not enabled for search must be refused");
        } catch (AmazonClientException expected) {
        }

        // A size past the int range, as a large object has.
        BasicHttpResponse reply = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        reply.setEntity(new StringEntity("{\"Objects\":[{\"Key\":\"disk.img\",\"Size\":5000000000}]}", "UTF-8"));
        QueryObjectsInfo large = new QueryObjectsResponseHandler().handleResponse(null, new HttpGet(endPoint), reply);
        assertEquals(5000000000L, large.getObjects().get(0).getSize());
    }

    @Test
    void indexIsSearchedExactlyAndFuzzily() {
        RGWAdminServiceImpl service = new RGWAdminServiceImpl(passport);
        Map<String, String> exact = new HashMap<String, String>();
        exact.put("color", "red");
        List<S3ObjectSummary> found = service.queryObjectsByMetadataPaged(1, 10, exact);
        assertEquals(2, found.size());
        assertEquals("photos", found.get(0).getBucketName());
        assertEquals("a.jpg", found.get(0).getKey());
        assertEquals("0cc175b9c0f1b6a831c399e269772661", found.get(0).getETag());

        List<S3ObjectSummary> fuzzy = service.queryObjectsFuzzilyByMetadataPaged(1, 10, Arrays.asList("red"));
        assertEquals(3, fuzzy.size());
        assertEquals("d.pdf", fuzzy.get(0).getKey());
        List<S3ObjectSummary> secondPage = service.queryObjectsFuzzilyByMetadataPaged(2, 2, Arrays.asList("red"));
        assertEquals(1, secondPage.size());
        assertEquals("b.jpg", secondPage.get(0).getKey());

        assertNull(service.queryObjectsFuzzilyByMetadataPaged(1, 10, Arrays.asList("green")));

        // Quotes and backslashes in a key come back as they are.
        exact.put("color", "white");
        assertEquals("say \"hi\" \\ bye.txt", service.queryObjectsByMetadataPaged(1, 10, exact).get(0).getKey());
    }
}
