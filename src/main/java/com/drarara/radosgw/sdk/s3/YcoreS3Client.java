/*
 * Adds asynchronous put and copy to the AWS SDK's AmazonS3Client by running the ordinary blocking
 * putObject and copyObject as tasks on a private fixed pool of 20 threads. Each task reports its
 * result or failure only through the optional completion callback. The value it returns to the
 * pool is always null and the Future from submit is discarded, so callers get no handle to wait
 * on. shutdown stops the pool before shutting down the underlying client.
 */
package com.drarara.radosgw.sdk.s3;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.metrics.RequestMetricCollector;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CopyObjectRequest;
import com.amazonaws.services.s3.model.CopyObjectResult;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.drarara.radosgw.sdk.s3.callback.YCoreS3CompletedCallback;
import com.drarara.radosgw.sdk.s3.callback.YcoreS3ProgressCallback;
import com.drarara.radosgw.sdk.s3.model.YcorePutObjectProgressListener;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YcoreS3Client extends AmazonS3Client implements YcoreS3{
	/**
	 * One pool per client; a 21st concurrent async call waits in the queue. Its threads are
	 * non-daemon, so they stay alive until shutdown is called.
	 */
	private ExecutorService executorService =Executors.newFixedThreadPool(20);
	
	public YcoreS3Client(AWSCredentials awsCredentials) {
		super(awsCredentials);
	}

	public YcoreS3Client(AWSCredentials awsCredentials,
			ClientConfiguration clientConfiguration) {
		super(awsCredentials, clientConfiguration);
	}

	public YcoreS3Client(AWSCredentialsProvider credentialsProvider) {
		super(credentialsProvider);
	}

	public YcoreS3Client(AWSCredentialsProvider credentialsProvider,
			ClientConfiguration clientConfiguration) {
		super(credentialsProvider, clientConfiguration);
	}

	public YcoreS3Client(AWSCredentialsProvider credentialsProvider,
			ClientConfiguration clientConfiguration,
			RequestMetricCollector requestMetricCollector) {
		super(credentialsProvider, clientConfiguration, requestMetricCollector);
	}

	public YcoreS3Client(ClientConfiguration clientConfiguration) {
		super(clientConfiguration);
	}

	@Override
	public void shutdown(){
		// Tasks already submitted still run; any async call made after this is rejected with
		// RejectedExecutionException.
		executorService.shutdown();
		super.shutdown();
	}

	@Override
	public void asyncPutObject(final PutObjectRequest request,final YcoreS3ProgressCallback<PutObjectRequest> progressCallback,final YCoreS3CompletedCallback<PutObjectRequest,PutObjectResult> completedCallback){
		Callable<PutObjectResult> callable =new Callable<PutObjectResult>() {
			
			@Override
			public PutObjectResult call() throws Exception {
				try{
					// Sets the request's general progress listener so transfer progress reaches
					// progressCallback, which is null when the two-argument overload is used.
					request.withGeneralProgressListener(new YcorePutObjectProgressListener<>(request,progressCallback));
					PutObjectResult result = putObject(request);
					if (completedCallback !=null){
						completedCallback.onSuccess(request, result);
					}
				}catch(Exception e){
					if (completedCallback!=null){
						if(e instanceof AmazonClientException){
							completedCallback.onFailure(request, (AmazonClientException)e);
						}else{
							// Exceptions that are not AmazonClientException are wrapped, so
							// onFailure always receives that type.
							completedCallback.onFailure(request, new AmazonClientException(e));
						}
					}
				}
				return null;
			}
		};
		executorService.submit(callable);
	}
	
	@Override
	public void asyncPutObject(final PutObjectRequest request,final YCoreS3CompletedCallback<PutObjectRequest,PutObjectResult> completedCallback){
		// Delegates with a null progress callback.
		asyncPutObject(request, null,completedCallback);
	}
	
	@Override
	public void asyncCopyObject(final CopyObjectRequest request,final YCoreS3CompletedCallback<CopyObjectRequest,CopyObjectResult> completedCallback){
		Callable<CopyObjectResult> callable =new Callable<CopyObjectResult>() {
			
			@Override
			public CopyObjectResult call() throws Exception {
				try{
					// Copies get no progress listener, only the completion callback.
					CopyObjectResult result = copyObject(request);
					if (completedCallback !=null){
						completedCallback.onSuccess(request, result);
					}
				}catch(Exception e){
					if (completedCallback!=null){
						if(e instanceof AmazonClientException){
							completedCallback.onFailure(request, (AmazonClientException)e);
						}else{
							completedCallback.onFailure(request, new AmazonClientException(e));
						}
					}
				}
				return null;
			}
		};
		executorService.submit(callable);
	}
}
