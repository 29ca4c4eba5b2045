/*
 * Parses a bucket instance log reply into a list of BucketInstanceLogEntry with Gson, using a
 * TypeToken to keep the element type. Not found gives null rather than the empty list some list
 * handlers here return, so callers must check for null before iterating.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarara.radosgw.sdk.admin.dto.log.BucketInstanceLogEntry;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import java.util.List;

import org.apache.http.HttpResponse;

public class GetBucketInstanceLogResponse extends ResponseHandler<List<BucketInstanceLogEntry>> {

	@Override
	public List<BucketInstanceLogEntry> handleSuccess(RGWRequest request, HttpResponse response)
			throws AmazonClientException {
		String backendJsonString = readResponseAsString(response);
		
		return new Gson().fromJson(backendJsonString,
				new TypeToken<List<BucketInstanceLogEntry>>() {
				}.getType());
	}

	@Override
	protected List<BucketInstanceLogEntry> handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
		return null;
	}
}
