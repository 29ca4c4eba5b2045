/*
 * Extracts an object's data tag as an Integer by parsing the whole body as a string-to-Integer map
 * and reading its datatag entry. Not found yields -1 as a sentinel.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import java.lang.reflect.Type;
import java.util.Map;

import org.apache.http.HttpResponse;

public class GetDataTagOfObjectResponse extends ResponseHandler<Integer> {

    @Override
    public Integer handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        String backendJsonString = readResponseAsString(response);
        Type type = new TypeToken<Map<String, Integer>>() {}.getType();
        Map<String, Integer> map = new Gson().fromJson(backendJsonString, type);
        // For example, {"datatag":3} gives 3. With no datatag key the result is null, and a
        // non-numeric value under any key makes Gson fail.
        return map.get("datatag");
    }

    @Override
    protected Integer handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return -1;
    }
}
