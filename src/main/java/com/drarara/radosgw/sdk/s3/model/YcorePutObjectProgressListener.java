/*
 * Turns the AWS SDK's progress events for one request into calls on a progress callback. It keeps
 * the announced total size and a running count of transferred bytes, and passes the request back
 * with each report. The callback may be null, in which case events only update the counters.
 */
package com.drarara.radosgw.sdk.s3.model;

import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.drarara.radosgw.sdk.s3.callback.YcoreS3ProgressCallback;

/**
 * s3-putobject回调监听器。 用于处理PutObject过程中的进度回调。
 * @param <T>，请求参数类型
 */
public class YcorePutObjectProgressListener<T extends AmazonWebServiceRequest> implements ProgressListener {

	private YcoreS3ProgressCallback<T> callback;
	private long totalBytes;
	private long transferBytes;
	/**
	 * 请求参数
	 */
	private T request;

	public YcorePutObjectProgressListener(T request, YcoreS3ProgressCallback<T> callback) {
		this.callback = callback;
		this.request = request;
	}

	private synchronized void incTranferBytes(long tBytes) {
		this.transferBytes = this.transferBytes + tBytes;
	}

	@Override
	public void progressChanged(ProgressEvent progressEvent) {
		switch (progressEvent.getEventType()) {
		case REQUEST_CONTENT_LENGTH_EVENT:
			// The total comes from the content-length event. A byte-transfer event that arrives
			// before it is reported with a total of zero.
			this.totalBytes = progressEvent.getBytes();
			break;
		case REQUEST_BYTE_TRANSFER_EVENT:
			// Each byte-transfer event carries only its own chunk, so the chunks are summed. For
			// example, chunks of 4096 and 1024 report 4096 and then 5120 transferred.
			incTranferBytes(progressEvent.getBytesTransferred());
			// 触发回调
			if (callback != null)
				callback.onProgress(request, transferBytes, this.totalBytes);
			break;
		case TRANSFER_COMPLETED_EVENT:
			// On completion both values passed are the total, so the callback sees the transfer as
			// fully done whatever the running count reached.
			if (callback != null)
				callback.onProgress(request, totalBytes, totalBytes);
			break;
		default:
			break;
		}
	}
}
