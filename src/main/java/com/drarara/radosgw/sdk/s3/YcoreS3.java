/*
 * Extends the AWS SDK's AmazonS3 interface with asynchronous put and copy calls that report their
 * outcome through a completion callback, with an optional progress callback for puts, plus
 * shutdown.
 */
package com.drarara.radosgw.sdk.s3;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.CopyObjectRequest;
import com.amazonaws.services.s3.model.CopyObjectResult;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.drarara.radosgw.sdk.s3.callback.YCoreS3CompletedCallback;
import com.drarara.radosgw.sdk.s3.callback.YcoreS3ProgressCallback;

public interface YcoreS3 extends AmazonS3{

	void asyncPutObject(final PutObjectRequest request,final YcoreS3ProgressCallback<PutObjectRequest> progressCallback,final YCoreS3CompletedCallback<PutObjectRequest,PutObjectResult> completedCallback);
	
	/**
	 * Same as the three-argument put but without progress reporting.
	 */
	void asyncPutObject(final PutObjectRequest request,final YCoreS3CompletedCallback<PutObjectRequest,PutObjectResult> completedCallback);
	
	void asyncCopyObject(final CopyObjectRequest request,final YCoreS3CompletedCallback<CopyObjectRequest,CopyObjectResult> completedCallback);
	
	void shutdown();
}
