package com.drarara.radosgw.sdk.s3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.services.s3.model.CopyObjectRequest;
import com.amazonaws.services.s3.model.CopyObjectResult;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.drarara.radosgw.sdk.GatewayTest;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;
import com.drarara.radosgw.sdk.s3.callback.YCoreS3CompletedCallback;
import com.drarara.radosgw.sdk.s3.callback.YcoreS3ProgressCallback;

import java.io.ByteArrayInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Job 18: async put with progress, async copy, a failure, and shutdown. */
class YcoreS3ClientTest extends GatewayTest {

    /** Remembers the outcome of one async call. */
    static class Outcome<T extends AmazonWebServiceRequest, V> implements YCoreS3CompletedCallback<T, V> {
        final CountDownLatch done = new CountDownLatch(1);
        volatile V result;
        volatile AmazonClientException failure;

        @Override
        public void onSuccess(T request, V result) {
            this.result = result;
            done.countDown();
        }

        @Override
        public void onFailure(T request, AmazonClientException clientException) {
            this.failure = clientException;
            done.countDown();
        }

        void await() throws InterruptedException {
            assertTrue(done.await(20, TimeUnit.SECONDS));
        }
    }

    @Test
    void asyncPutAndCopyReportThroughTheirCallbacks() throws InterruptedException {
        UserKey key = admin.createUser("async-user", "Async").getKeys().get(0);
        YcoreS3Client s3 = s3Client(key.getAccessKey(), key.getSecretKey());
        s3.createBucket("async");

        final int length = 300000;
        final CountDownLatch whole = new CountDownLatch(1);
        Outcome<PutObjectRequest, PutObjectResult> put = new Outcome<PutObjectRequest, PutObjectResult>();
        s3.asyncPutObject(request("async", "data.bin", length), new YcoreS3ProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long transferredBytes, long totalBytes) {
                if (transferredBytes == length && totalBytes == length) {
                    whole.countDown();
                }
            }
        }, put);
        put.await();
        assertEquals(null, put.failure);
        assertTrue(whole.await(20, TimeUnit.SECONDS));
        assertEquals(s3.getObjectMetadata("async", "data.bin").getETag(), put.result.getETag());

        Outcome<CopyObjectRequest, CopyObjectResult> copy = new Outcome<CopyObjectRequest, CopyObjectResult>();
        s3.asyncCopyObject(new CopyObjectRequest("async", "data.bin", "async", "copy.bin"), copy);
        copy.await();
        assertEquals(put.result.getETag(), copy.result.getETag());
        assertEquals(length, s3.getObjectMetadata("async", "copy.bin").getContentLength());

        Outcome<PutObjectRequest, PutObjectResult> missing = new Outcome<PutObjectRequest, PutObjectResult>();
        s3.asyncPutObject(request("no-such-bucket", "data.bin", 10), missing);
        missing.await();
        assertTrue(missing.failure != null && missing.result == null);

        s3.shutdown();
        try {
            s3.asyncPutObject(request("async", "late.bin", 10), new Outcome<PutObjectRequest, PutObjectResult>());
            fail("a shut down client takes no more work");
        } catch (RejectedExecutionException expected) {
        }
    }

    private static PutObjectRequest request(String bucket, String key, int length) {
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(length);
        return new PutObjectRequest(bucket, key, new ByteArrayInputStream(new byte[length]), metadata);
    }
}
