/*
 * Builds a DELETE on "/<admin segment>/user" for one uid, asking for JSON output and optionally
 * purging the user's data.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class DeleteUserRequest extends RGWAdminRequest {

    private String userID;

    private boolean forced;

    public DeleteUserRequest(String userID, boolean forced) {
        this.userID = userID;
        this.forced = forced;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.DELETE.toString();
    }

    @Override
    public String getResourcePath() {
        return String.format("/%s/user", getAdminConfigured());
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String ,String > params = new HashMap<>();
        params.put("format", "json");
        params.put("uid",userID);
        // When forced is false the purge-data key is left out entirely rather than sent as False.
        if(forced){
            params.put("purge-data","True");
        }
        return params;
    }
}
