/*
 * Walks through the library end to end against the gateway named by the default settings. The
 * passport loaded first feeds the admin service. Its endpoint also feeds an S3 client, which signs
 * with the user's own key pair rather than the admin keys. Admin calls look up or create the user
 * and check for the bucket. The S3 client creates the bucket if absent and writes one object, and
 * the admin service then reports the user and bucket usage. Last, the passport's client signs a
 * GET URL for the written object.
 */
package rgwexample;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.S3ClientOptions;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.RGWAdminServiceFactory;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;
import com.drarara.radosgw.sdk.admin.service.RGWAdminService;
import com.drarara.radosgw.sdk.common.RGWClient;
import com.drarara.radosgw.sdk.common.auth.AuthSignData;
import com.drarara.radosgw.sdk.s3.YcoreS3Client;
import com.drarara.radosgw.sdk.util.RGWConfigWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's first steps: default settings, the admin service, a user with a key, a bucket
 * and an object written as that user, then the user, the bucket's usage and a signed URL.
 */
public class Example {

    public static void main(String[] args) {
        RGWPassport passport = RGWConfigWrapper.loadDefault();
        RGWAdminService admin = RGWAdminServiceFactory.get(passport);

        // A null result means there is no such user, so it is created; on later runs the existing
        // user is reused.
        UserInfo user = admin.getUser("example");
        if (user == null) {
            user = admin.createUser("example", "Example User");
        }
        // Takes the first key pair; an empty key list would throw IndexOutOfBoundsException here.
        UserKey key = user.getKeys().get(0);

        // The S3SignerType override selects the v2 signature, and path-style access below keeps
        // the bucket name in the URL path.
        YcoreS3Client s3 = new YcoreS3Client(new BasicAWSCredentials(key.getAccessKey(), key.getSecretKey()),
                new ClientConfiguration().withSignerOverride("S3SignerType"));
        s3.setEndpoint(passport.getEndPoint());
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        // A null result is taken to mean the bucket does not exist; false here against true below
        // picks the lighter lookup.
        if (admin.getBucketInfo("example-bucket", false) == null) {
            s3.createBucket("example-bucket");
        }
        s3.putObject("example-bucket", "hello.txt", "Hello from the RADOS Gateway SDK");
        s3.shutdown();

        System.out.println("user:   " + user.getUserID() + " (" + user.getDisplayName() + "), access key "
                + key.getAccessKey());
        System.out.println("usage:  " + admin.getBucketInfo("example-bucket", true));

        Map<String, String> signed = new HashMap<String, String>();
        // The entry is Unix seconds one hour ahead, e.g. 1700000000000 ms gives 1700000000 + 3600
        // = 1700003600.
        signed.put("Date", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        AuthSignData signData = new AuthSignData("GET", "/example-bucket/hello.txt", signed);
        System.out.println("signed: " + RGWClient.getClient(passport).getSignedUrl(signData));
    }
}
