/*
 * Reads the body as text and lets Gson map it to a list of UserKey, passing a TypeToken because
 * erasure leaves no class literal for List<UserKey>. On not found it returns a fresh empty
 * ArrayList rather than null, but an empty success body still gives null, since Gson returns null
 * for empty input.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;

public class CreateUserKeyResponse extends ResponseHandler<List<UserKey>> {
    @Override
    public List<UserKey> handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        String backendJsonString = readResponseAsString(response);
        return new Gson().fromJson(backendJsonString,new TypeToken<List<UserKey>>(){}.getType());
    }

    @Override
    protected List<UserKey> handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return new ArrayList<UserKey>();
    }
}
