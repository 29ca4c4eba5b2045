/*
 * Describes a GET to the admin query resource whose query parameters are exactly the caller's map.
 * The constructor and setter store the map reference itself, and getParameters hands that same
 * reference back.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.Map;

public class QueryObjsRequest extends RGWAdminRequest {

    private Map<String, String> requestQueryMap;

    public QueryObjsRequest(Map<String, String> queryMap) {
        this.requestQueryMap = queryMap;
    }

    public Map<String, String> getRequestQueryMap() {
        return requestQueryMap;
    }

    public void setRequestQueryMap(Map<String, String> requestQueryMap) {
        this.requestQueryMap = requestQueryMap;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    public String getResourcePath() {
        // For example, if getAdminConfigured returns admin, the path becomes /admin/query.
        return String.format("/%s/%s", getAdminConfigured(), "query");
    }

    @Override
    public Map<String, String> getParameters() {
        // The stored map is returned as is, so later changes to it or a setRequestQueryMap call
        // alter the parameters sent; a null map stays null.
        return getRequestQueryMap();
    }
}
