/*
 * Reads a log shard reply with org.json and returns its num_objects count, so {"num_objects":12}
 * gives 12. getInt throws JSONException when the key is missing or cannot be read as a number, and
 * not found throws AmazonClientException.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;
import org.json.JSONObject;

import org.apache.http.HttpResponse;

public class GetLogShardResponse extends ResponseHandler<Integer>{

	@Override
	public Integer handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
		String backendJsonString = readResponseAsString(response);
		JSONObject jsonObj = new JSONObject(backendJsonString);
		return jsonObj.getInt("num_objects");
	}

	@Override
	protected Integer handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
		throw new AmazonClientException("log shard not found, http 404");
	}

}
