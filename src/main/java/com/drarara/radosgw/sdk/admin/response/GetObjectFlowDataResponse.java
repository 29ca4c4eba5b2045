/*
 * Parses an object flow data reply into a list of FlowInfo using Gson and a TypeToken. Not found
 * gives a new empty ArrayList, so callers can iterate without a null check in that case, but an
 * empty success body still yields null from Gson.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarara.radosgw.sdk.admin.dto.FlowInfo;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;

public class GetObjectFlowDataResponse extends ResponseHandler<List<FlowInfo>> {
    @Override
    public List<FlowInfo> handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        String backendJsonString = readResponseAsString(response);
        return new Gson().fromJson(backendJsonString,new TypeToken<List<FlowInfo>>(){}.getType());
    }

    @Override
    protected List<FlowInfo> handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return new ArrayList<>();
    }
}
