/*
 * Runs paged searches against an index-backed object query endpoint and turns the hits into
 * S3ObjectSummary lists. Each method puts its parameters into a string map and sends it as a
 * QueryObjsRequest through the inherited client. QueryObjsResponseHandler then parses the reply
 * into a QueryObjectsByIndex. The two paged methods differ only in how they fill the map and in
 * the wildcard value: 0 for exact metadata pairs and 1 for keyword lists.
 */
package com.drarara.radosgw.sdk.admin.service.impl;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.dto.QueryObjectsByIndex;
import com.drarara.radosgw.sdk.admin.dto.ResultObjects;
import com.drarara.radosgw.sdk.admin.request.impl.QueryObjsRequest;
import com.drarara.radosgw.sdk.admin.response.QueryObjsResponseHandler;
import com.drarara.radosgw.sdk.admin.service.QueryObjsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryObjsServiceImpl extends AbstractAdminService implements QueryObjsService {


    /**
     * Protected, so instances are made from within this package, as RGWAdminServiceImpl does; the
     * passport goes to the superclass, whose getClient serves every query here.
     */
    protected QueryObjsServiceImpl(RGWPassport passport) throws AmazonClientException {
        super(passport);
    }


    /**
     * Sends the caller's map exactly as given, with no wildcard, from or size added, and returns
     * the parsed response without any status check.
     */
    public QueryObjectsByIndex queryObjs(Map<String, String> queryMap) throws AmazonClientException {
        QueryObjsRequest queryObjsRequest = new QueryObjsRequest(queryMap);
        return this.getClient().execRequest(queryObjsRequest,
                new QueryObjsResponseHandler());
    }


    @Override
    public List<S3ObjectSummary> queryObjectsByMetadataPaged(
            long pageNum,
            long maxPageSize,
            Map<String, String> userMetadata) {
        // Writes the control keys into the caller's own map, so they remain there after the call
        // and replace any metadata entries with the same names. For pageNum 2 and maxPageSize 20
        // the map gains wildcard=0, from=2 and size=20, with pageNum sent as is.
        userMetadata.put("wildcard", "0");
        userMetadata.put("from", String.valueOf(pageNum));
        userMetadata.put("size", String.valueOf(maxPageSize));
        QueryObjsRequest queryObjsRequest = new QueryObjsRequest(userMetadata);
        QueryObjectsByIndex queryObjectsByIndex = this.getClient().execRequest(queryObjsRequest,
                new QueryObjsResponseHandler());
        // A null response or status 404 gives null; otherwise each hit becomes a summary built
        // from the hit type (bucket), source objectID (key) and source etag, and no hits give an
        // empty list.
        if (queryObjectsByIndex != null && queryObjectsByIndex.getStatus() != 404) {
            List<S3ObjectSummary> s3ObjectSummaryList = new ArrayList<>();
            for (ResultObjects resultObjects : queryObjectsByIndex.getHits().getHits()) {
                S3ObjectSummary s3ObjectSummary = new S3ObjectSummary();
                s3ObjectSummary.setBucketName(resultObjects.getType());
                s3ObjectSummary.setKey(resultObjects.getSource().getObjectID());
                s3ObjectSummary.setETag(resultObjects.getSource().getEtag());
                s3ObjectSummaryList.add(s3ObjectSummary);
            }
            return s3ObjectSummaryList;
        } else {
            return null;
        }
    }

    @Override
    public List<S3ObjectSummary> queryObjectsFuzzilyByMetadataPaged(
            long pageNum,
            long maxPageSize,
            List<String> userMetadata) {
        // A new map is built here, so the caller's keyword list is only read.
        Map<String, String> userMetadataMap = new HashMap<String, String>();
        userMetadataMap.put("wildcard", "1");
        userMetadataMap.put("from", String.valueOf(pageNum));
        userMetadataMap.put("size", String.valueOf(maxPageSize));
        // Each keyword becomes both key and value, so duplicate keywords collapse into one entry,
        // and a keyword spelled wildcard, from or size replaces the control value set just above.
        for (String keyWords : userMetadata) {
            userMetadataMap.put(keyWords, keyWords);
        }
        QueryObjsRequest queryObjsRequest = new QueryObjsRequest(userMetadataMap);
        QueryObjectsByIndex queryObjectsByIndex = this.getClient().execRequest(queryObjsRequest,
                new QueryObjsResponseHandler());
        // Uses the same null-or-404 rule and the same hit-to-summary mapping as the exact search.
        if (queryObjectsByIndex == null || queryObjectsByIndex.getStatus() == 404) {
            return null;
        } else {
            List<S3ObjectSummary> s3ObjectSummaryList = new ArrayList<>();
            for (ResultObjects resultObjects : queryObjectsByIndex.getHits().getHits()) {
                S3ObjectSummary s3ObjectSummary = new S3ObjectSummary();
                s3ObjectSummary.setBucketName(resultObjects.getType());
                s3ObjectSummary.setKey(resultObjects.getSource().getObjectID());
                s3ObjectSummary.setETag(resultObjects.getSource().getEtag());
                s3ObjectSummaryList.add(s3ObjectSummary);
            }
            return s3ObjectSummaryList;
        }
    }
}
