/*
 * Reads an object's unix attributes back as a FileProperty using Gson's default field mapping, the
 * same mapping SetUnixAttributeToObjectRequest uses to write its body. Not found returns null
 * rather than throwing.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.FileProperty;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class GetUnixAttributeOfObjectResponse extends ResponseHandler<FileProperty>{

	@Override
	public FileProperty handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
		String backendJsonString = readResponseAsString(response);
		return new Gson().fromJson(backendJsonString,FileProperty.class);
	}

	@Override
	protected FileProperty handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
		return null;
	}

}
