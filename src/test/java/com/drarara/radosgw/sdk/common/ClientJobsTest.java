package com.drarara.radosgw.sdk.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.GatewayTest;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.builder.MetaQueryBuilder;
import com.drarara.radosgw.sdk.admin.builder.QueryType;
import com.drarara.radosgw.sdk.admin.request.impl.AppendObjectRequest;
import com.drarara.radosgw.sdk.admin.request.impl.GetUserInfoRequest;
import com.drarara.radosgw.sdk.admin.response.PrintJsonResponse;
import com.drarara.radosgw.sdk.common.auth.AuthSignData;
import com.drarara.radosgw.sdk.common.util.HttpUtil;
import com.drarara.radosgw.sdk.common.util.MimeTypes;
import com.drarara.radosgw.sdk.s3.YcoreS3Client;
import com.drarara.radosgw.sdk.util.RGWConfigWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 14 to 17: settings, signed URLs, raw requests and MIME types; and the query builder's text. */
class ClientJobsTest extends GatewayTest {

    @Test
    void settingsLoadFromTheClasspathAndFromDisk(@TempDir File folder) throws IOException {
        RGWPassport defaults = RGWConfigWrapper.loadDefault();
        assertEquals("http://127.0.0.1:7480", defaults.getEndPoint());
        assertEquals("STUBADMINACCESSKEY01", defaults.getAccessKey());

        RGWPassport other = RGWConfigWrapper.loadPropertiesFile("other-rgwsdk.properties");
        assertEquals(new RGWPassport("http://127.0.0.1:9000", "OTHERACCESSKEY", "otherSecret"), other);

        File file = new File(folder, "disk.properties");
        FileWriter writer = new FileWriter(file);
        writer.write("rgw_addr=http://localhost:8000\naccess_id=DISKKEY\nsecurity_id=diskSecret\n");
        writer.close();
        assertEquals(new RGWPassport("http://localhost:8000", "DISKKEY", "diskSecret"), RGWConfigWrapper.loadConfigFile(file));

        try {
            RGWConfigWrapper.loadPropertiesFile("missing.properties");
            fail("a missing classpath file must throw");
        } catch (AmazonClientException expected) {
        }
        try {
            RGWConfigWrapper.loadConfigFile(new File(folder, "missing.properties"));
            fail("a missing file must throw");
        } catch (AmazonClientException expected) {
        }
    }

    @Test
    void signedUrlFetchesTheObjectUntilItExpires() {
        YcoreS3Client s3 = s3Client(ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        s3.createBucket("shared");
        put(s3, "shared", "note.txt", "signed text", null);
        s3.shutdown();
        RGWClient client = RGWClient.getClient(passport);

        String url = client.getSignedUrl(signData(System.currentTimeMillis() / 1000 + 600));
        assertEquals("signed text", HttpUtil.getString(url));

        AuthSignData withDisposition = signData(System.currentTimeMillis() / 1000 + 600);
        withDisposition.setResponseContentDisposition("attachment; filename=\"note.txt\"");
        assertEquals("signed text", HttpUtil.getString(client.getSignedUrl(withDisposition)));

        String expired = client.getSignedUrl(signData(System.currentTimeMillis() / 1000 - 60));
        assertTrue(HttpUtil.getString(expired).contains("AccessDenied"));
    }

    private static AuthSignData signData(long expires) {
        Map<String, String> signed = new HashMap<String, String>();
        signed.put("Date", String.valueOf(expires));
        return new AuthSignData("GET", "/shared/note.txt", signed);
    }

    @Test
    void rawRequestPrintsTheGatewaysJson() {
        admin.createUser("raw-user", "Raw");
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            RGWClient.getClient(passport).execRequest(new GetUserInfoRequest("raw-user"), new PrintJsonResponse());
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString().contains("\"user_id\":\"raw-user\""));

        // A raw upload whose type names its charset.
        admin.mirrorCreateBucket("raw-bucket", "");
        AppendObjectRequest upload = new AppendObjectRequest("raw-bucket", "note.txt", 0L,
                new ByteArrayInputStream("note".getBytes(StandardCharsets.UTF_8)));
        upload.getHeaders().put("Content-Type", "text/plain; charset=UTF-8");
        RGWClient.getClient(passport).execRequest(upload);
        YcoreS3Client s3 = s3Client(ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        assertEquals("note", s3.getObjectAsString("raw-bucket", "note.txt"));
        s3.shutdown();
    }

    @Test
    void mimeTypeComesFromTheExtension() {
        MimeTypes mimeTypes = new MimeTypes();
        assertEquals("image/jpeg", mimeTypes.get("holiday.photo.JPG"));
        assertEquals("application/pdf", mimeTypes.get("paper.pdf"));
        assertNull(mimeTypes.get("README"));
        assertNull(mimeTypes.get("data.unknownext"));
    }

    @Test
    void queryBuilderAddsThePrefixAndJoinsConditions() {
        String query = MetaQueryBuilder.initQuery("color", QueryType.EQ, "red")
                .andQuery("x-amz-meta-size", QueryType.GE, "10").orQuery("shape", QueryType.NE, "round").getQuery();
        assertEquals("x-amz-meta-color==red and x-amz-meta-size>=10 or x-amz-meta-shape!=round", query);
    }
}
