package com.drarara.radosgw.sdk.common.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarara.radosgw.sdk.RGWPassport;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The S3 v2 string to sign and its signature, as every request and signed URL use them. */
class RGWSignerTest {

    private static final String DATE = "Tue, 27 Mar 2007 19:36:42 +0000";

    @Test
    void signsTheWorkedExampleOfTheS3Documentation() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Date", DATE);
        AuthSignData data = new AuthSignData("GET", "/johnsmith/photos/puppy.jpg", headers);
        RGWPassport passport = new RGWPassport(null, "AKIAIOSFODNN7EXAMPLE", "wJalrXUtnFEMI/K7MDENG/bPxRfiCYEXAMPLEKEY");
        assertEquals("bWq2s1WEIj+Ydj0vQ697zp+IXMU=", new RGWSigner().sign(passport, data));
    }

    @Test
    void canonicalStringKeepsHeaderOrderAndTheXAmzDateRule() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Date", DATE);
        headers.put("Content-Type", "text/plain");
        headers.put("X-Amz-Meta-Color", "red");
        headers.put("x-amz-acl", "public-read");
        headers.put("Host", "example.com");
        AuthSignData data = new AuthSignData("PUT", "/b/k", headers);
        assertEquals("PUT\n\ntext/plain\n" + DATE + "\nx-amz-acl:public-read\nx-amz-meta-color:red\n/b/k",
                new RGWSigner().makeS3CanonicalString(data));

        headers.put("x-amz-date", "Wed, 28 Mar 2007 01:49:49 +0000");
        data.setResponseContentDisposition("attachment; filename=k");
        assertEquals("PUT\n\ntext/plain\n\nx-amz-acl:public-read\nx-amz-date:Wed, 28 Mar 2007 01:49:49 +0000\n"
                + "x-amz-meta-color:red\n/b/k?response-content-disposition=attachment; filename=k",
                new RGWSigner().makeS3CanonicalString(data));
    }
}
