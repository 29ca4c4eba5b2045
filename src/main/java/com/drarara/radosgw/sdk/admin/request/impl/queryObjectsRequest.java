/*
 * Builds a GET on /<bucket> that asks for a JSON answer to a query string, with optional paging by
 * marker and a key limit. The two-argument constructor leaves marker null and count 0, so neither
 * optional parameter is sent.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class queryObjectsRequest extends RGWAdminRequest {
    private String query;
    private String bucketName;
    private String marker;
    /**
     * Zero means no limit is sent; any other value, including a negative one, goes out as
     * max-keys.
     */
    private int count=0;

    public queryObjectsRequest(String query, String bucket, String marker, int count){
        this.query = query;
        this.bucketName = bucket;
        this.marker = marker;
        this.count = count;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public queryObjectsRequest(String query, String bucketName) {
        this.query = query;
        this.bucketName = bucketName;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("format", "json");
        map.put("query", query);
        // Blank markers are dropped, but a kept marker is sent untrimmed, so " abc " keeps its
        // spaces.
        if(marker != null && !marker.trim().isEmpty()){
            map.put("marker",marker);
        }
        if(count!=0){
            map.put("max-keys",count+"");
        }

        return map;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s", this.bucketName);
    }
}
