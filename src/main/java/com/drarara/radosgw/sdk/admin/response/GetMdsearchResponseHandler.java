/*
 * Converts a metadata search reply into a list of MdSearchKey, giving Gson a TypeToken so the
 * generic element type survives erasure. Not found returns null, whereas CreateUserKeyResponse and
 * GetObjectFlowDataResponse return empty lists, so callers must test for null first.
 */
package com.drarara.radosgw.sdk.admin.response;

import com.amazonaws.AmazonClientException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarara.radosgw.sdk.admin.dto.metadata.MdSearchKey;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import java.util.List;

import org.apache.http.HttpResponse;

public class GetMdsearchResponseHandler extends ResponseHandler<List<MdSearchKey>> {
    @Override
    public List<MdSearchKey> handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
        String backendJsonString = readResponseAsString(response);
        return new Gson().fromJson(backendJsonString,new TypeToken<List<MdSearchKey>>(){}.getType());
    }

    @Override
    protected List<MdSearchKey> handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
        return null;
    }
}
