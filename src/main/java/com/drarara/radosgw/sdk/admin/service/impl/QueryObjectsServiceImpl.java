/*
 * Object search, metadata-search setup and flow data calls on the shared client. Each method
 * builds one request, sometimes adds headers through the request's header map before running it,
 * and returns the result of the matching response handler. The two queryObjects overloads differ
 * only in whether a marker and count are sent.
 */
package com.drarara.radosgw.sdk.admin.service.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.dto.FlowInfo;
import com.drarara.radosgw.sdk.admin.dto.metadata.MdSearchKey;
import com.drarara.radosgw.sdk.admin.dto.metadata.QueryObjectsInfo;
import com.drarara.radosgw.sdk.admin.request.impl.GetMdsearchRequest;
import com.drarara.radosgw.sdk.admin.request.impl.GetObjectFlowDataRequest;
import com.drarara.radosgw.sdk.admin.request.impl.PostMdsearchRequest;
import com.drarara.radosgw.sdk.admin.request.impl.queryObjectsRequest;
import com.drarara.radosgw.sdk.admin.response.GetMdsearchResponseHandler;
import com.drarara.radosgw.sdk.admin.response.GetObjectFlowDataResponse;
import com.drarara.radosgw.sdk.admin.response.QueryObjectsResponseHandler;
import com.drarara.radosgw.sdk.admin.service.QueryObjectsService;

import java.util.List;

public class QueryObjectsServiceImpl extends AbstractAdminService implements QueryObjectsService {

    public QueryObjectsServiceImpl(RGWPassport passport) throws AmazonClientException {
        super(passport);
    }

    @Override
    public QueryObjectsInfo queryObjects(String bucket, String query) {

        // The constructor takes the query first and the bucket second, the reverse of this
        // method's parameter order.
        queryObjectsRequest request = new queryObjectsRequest(query, bucket);

        return getClient().execRequest(request, new QueryObjectsResponseHandler());

    }

    @Override
    public QueryObjectsInfo queryObjects(String bucket, String query, String marker, int count) {

        // The marker and count page through results; the same handler as the unpaged overload
        // parses the reply.
        queryObjectsRequest request = new queryObjectsRequest(query,bucket,marker,count);

        return getClient().execRequest(request, new QueryObjectsResponseHandler());

    }
    @Override
    public void openMdSearch(String bucket, String key) {
        // The request is built from the bucket alone, and the search key travels only in the
        // X-Amz-Meta-Search header set next.
        PostMdsearchRequest request = new PostMdsearchRequest(bucket);
        // The header has to be in place before execRequest runs, or the request goes out without
        // it.
        request.getHeaders().put("X-Amz-Meta-Search", key);
        getClient().execRequest(request);
    }

    @Override
    public List<MdSearchKey> getMdSearch(String bucket) {
        GetMdsearchRequest request = new GetMdsearchRequest(bucket);
        // The GetMdsearchResponseHandler turns the reply into a list of MdSearchKey.
        return getClient().execRequest(request, new GetMdsearchResponseHandler());
    }

    @Override
    public List<FlowInfo> getFlowData() {
        GetObjectFlowDataRequest getObjectFlowDataRequest = new GetObjectFlowDataRequest();

        // Both headers are placed on the request's own header map before execution.
        getObjectFlowDataRequest.getHeaders().put("Content-Type","application/json");

        getObjectFlowDataRequest.getHeaders().put("Connection","Keep-Alive");

        // GetObjectFlowDataResponse turns the JSON reply into the list of FlowInfo.
        return getClient().execRequest(getObjectFlowDataRequest,new GetObjectFlowDataResponse());
    }
}
