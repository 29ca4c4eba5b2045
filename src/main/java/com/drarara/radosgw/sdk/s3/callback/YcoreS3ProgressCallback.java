/*
 * Declares a callback that receives one request together with the bytes transferred so far and the
 * total byte count.
 */
package com.drarara.radosgw.sdk.s3.callback;

import com.amazonaws.AmazonWebServiceRequest;

/**
 * s3操作回调接口，将回调当前已传输的字节数和总字节数。
 * @param <T>，请求参数类型
 */
public interface YcoreS3ProgressCallback<T extends AmazonWebServiceRequest> {
	
	void onProgress(T request, long transferredBytes, long totalBytes);
}
