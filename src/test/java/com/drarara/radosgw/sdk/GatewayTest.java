/*
 * Gives each test class a running test gateway and the objects to talk to it. Before all tests,
 * the gateway starts on a port the system picks. The endpoint is built from that port, and an
 * admin passport and admin service are made for it. After all tests the gateway stops. Subclasses
 * use the static fields directly, and build S3 clients and write text objects through the two
 * helpers.
 */
package com.drarara.radosgw.sdk;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.drarara.radosgw.sdk.admin.RGWAdminServiceFactory;
import com.drarara.radosgw.sdk.admin.service.RGWAdminService;
import com.drarara.radosgw.sdk.s3.YcoreS3Client;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import rgwstub.RgwStub;

/**
 * Starts the stand-in gateway of stubs/ on a free port for one test class, with an admin passport
 * and the admin service the library's factory gives for it.
 */
public abstract class GatewayTest {

    protected static final String ADMIN_ACCESS_KEY = "TESTADMINACCESSKEY01";
    protected static final String ADMIN_SECRET_KEY = "testAdminSecretKey";

    protected static RgwStub gateway;
    protected static String endPoint;
    protected static RGWPassport passport;
    protected static RGWAdminService admin;

    @BeforeAll
    static void startGateway() throws IOException {
        // Port 0 lets the system pick a free port, so the real port is read back before the
        // endpoint is formed.
        gateway = RgwStub.start(0, ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        endPoint = "http://127.0.0.1:" + gateway.getPort();
        // The passport holds the same admin keys the gateway was started with, so admin calls sign
        // with accepted credentials.
        passport = new RGWPassport(endPoint, ADMIN_ACCESS_KEY, ADMIN_SECRET_KEY);
        admin = RGWAdminServiceFactory.get(passport);
    }

    @AfterAll
    static void stopGateway() {
        gateway.stop();
    }

    /** An async S3 client for the stand-in: path-style access and the v2 signer the gateway expects. */
    protected static YcoreS3Client s3Client(String accessKey, String secretKey) {
        YcoreS3Client client = new YcoreS3Client(new BasicAWSCredentials(accessKey, secretKey),
                new ClientConfiguration().withSignerOverride("S3SignerType"));
        client.setEndpoint(endPoint);
        client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        return client;
    }

    protected static void put(YcoreS3Client client, String bucket, String key, String text, Map<String, String> meta) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ObjectMetadata metadata = new ObjectMetadata();
        // Setting the length up front means the client need not read the stream first to learn its
        // size; for the text one this is 3 bytes.
        metadata.setContentLength(bytes.length);
        metadata.setContentType("text/plain");
        // A null map leaves the object with no user metadata.
        if (meta != null) {
            metadata.setUserMetadata(meta);
        }
        client.putObject(bucket, key, new ByteArrayInputStream(bytes), metadata);
    }
}
