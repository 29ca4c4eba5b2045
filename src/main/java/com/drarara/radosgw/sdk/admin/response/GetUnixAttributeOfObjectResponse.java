package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarara.radosgw.sdk.admin.dto.FileProperty;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.HttpResponse;

/**
 * Reads the Unix attributes of an object as a FileProperty.
 */
public class GetUnixAttributeOfObjectResponse extends ResponseHandler<FileProperty>{

	@Override
	public FileProperty handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
		String backendJsonString = readResponseAsString(response);
		// A TypeToken is not needed for this non-generic type; FileProperty.class gives the same
		// type.
		Type type = new TypeToken<FileProperty>(){}.getType();
		return new Gson().fromJson(backendJsonString,type);
	}

	@Override
	protected FileProperty handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
		// A 404 gives null, so an object without attributes and a missing object look the same.
		return null;
	}

}
