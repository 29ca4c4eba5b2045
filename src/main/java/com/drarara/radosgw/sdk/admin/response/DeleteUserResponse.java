/*
 * Handles the reply to a user delete without reading the body. Success and bad request both return
 * a new Object as a plain marker, and not found is raised as AmazonClientException, so callers
 * must catch it.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class DeleteUserResponse extends ResponseHandler<Object>{

	@Override
	public Object handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {	
		return new Object();
	}

	@Override
	protected Object handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
		throw new AmazonClientException("delete user not found, http 404");
	}

	@Override
	protected Object handleBadRequest(HttpResponse response) throws AmazonClientException {
		return new Object();
	}
	
	

}
