/*
 * Turns a successful query response body into a QueryObjectsByIndex by parsing it twice. The body
 * must be a JSON string literal wrapping the real document, which is first unwrapped to plain text
 * and then bound to the DTO. A not-found response gives null instead of an object.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.admin.dto.QueryObjectsByIndex;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

public class QueryObjsResponseHandler extends ResponseHandler<QueryObjectsByIndex> {
    @Override
    protected QueryObjectsByIndex handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        String backendJsonString = readResponseAsString(response);
        Gson gson = new Gson();
        // Read as the JSON string it is: "\"{...}\"" becomes {...}, with every escape undone.
        backendJsonString = gson.fromJson(backendJsonString, String.class);
        System.out.println(backendJsonString);
        // Only this second parse reads the unwrapped text as structured JSON and fills the DTO.
        return gson.fromJson(backendJsonString, QueryObjectsByIndex.class);
    }

    @Override
    protected QueryObjectsByIndex handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        // Callers get null, not an empty result, when the server answers not found.
        return null;
    }
}
