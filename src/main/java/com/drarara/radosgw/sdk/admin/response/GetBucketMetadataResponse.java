/*
 * Turns a bucket metadata reply into a MetadataBucket through Gson's default field mapping. The
 * not-found hook returns null, so a missing bucket shows up as a null result, not an exception.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.MetadataBucket;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class GetBucketMetadataResponse extends ResponseHandler<MetadataBucket> {

	@Override
	public MetadataBucket handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
		String backendJsonString = readResponseAsString(response);
		return new  Gson().fromJson(backendJsonString,MetadataBucket.class);
	}

	@Override
	protected MetadataBucket handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
		return null;
	}

}
