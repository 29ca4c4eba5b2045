/*
 * Builds a GET request for the "log" resource under the getAdminConfigured() segment, with the log
 * type from the constructor as the only parameter, "type"; no "format" parameter is set.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class GetLogShardNumRequest extends RGWAdminRequest{
    private String logType;

    public GetLogShardNumRequest(String logType) {
        this.logType = logType;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String , String> map = new HashMap<>();
        // A null logType is stored as a null value, since HashMap accepts null values.
        map.put("type", logType);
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
}
