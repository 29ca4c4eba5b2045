/*
 * Builds a GET on "/<admin segment>/log" with four parameters: the log type, the shard under a key
 * chosen by type, the entry limit and the marker. setShardNum changes the shard used by later
 * getParameters calls.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class GetAdminLogRequest extends RGWAdminRequest {
    private String marker = "";
    private int maxEntries;
    private String shardNum;
    private String logType;

    public GetAdminLogRequest(String marker, int maxEntries, String shardNum, String logType) {
        // A null marker keeps the "" default, so the marker parameter is never null.
        if(marker != null) {
            this.marker = marker;
        }
        this.maxEntries = maxEntries;
        this.shardNum = shardNum;
        this.logType = logType;
    }

    private String getKeyName() {
        // logType must be non-null. Only "bucket-index" sends the shard under bucket-instance; any
        // other type, such as "metadata", sends it under id.
        if(logType.equals("bucket-index")) {
            return "bucket-instance";
        }else {
            return "id";
        }
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("type", logType);
        map.put(getKeyName(), shardNum);
        // 100 becomes "100"; there is no range check, so 0 or a negative limit passes through as
        // text.
        map.put("max-entries", String.valueOf(maxEntries));
        map.put("marker", marker);
        return map;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s/log", getAdminConfigured());
    }

    public String getShardNum() {
        return shardNum;
    }

    public void setShardNum(String shardNum) {
        this.shardNum = shardNum;
    }
}
