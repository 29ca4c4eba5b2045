package com.drarara.radosgw.sdk.s3.callback;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonWebServiceRequest;

/**
 * s3回调接口，当Ceph操作完成以后触发。
 * T为请求参数，V为返回结果
 */
public interface YCoreS3CompletedCallback<T extends AmazonWebServiceRequest, V> {
	/**
	 * 调用成功回调
	 * @param request
	 * @param result
	 */
	void onSuccess(T request, V result);
	
	/**
	 * 调用失败回调
	 * @param request
	 * @param clientException
	 */
	void onFailure(T request, AmazonClientException clientException);
}
