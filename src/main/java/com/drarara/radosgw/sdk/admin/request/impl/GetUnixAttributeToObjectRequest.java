/*
 * Builds a GET request addressed to an object path "/bucket/key", with an empty-valued "unix1"
 * parameter; the whole path is URL-encoded in one pass, the same way as for the data-tag requests.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.util.SdkHttpUtils;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class GetUnixAttributeToObjectRequest extends RGWAdminRequest {
    private String bucketName;
    private String objectKey;

    public GetUnixAttributeToObjectRequest(String bucketName, String objectKey){
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    public String getResourcePath() {

        // Slashes stay literal under path=true, so any "//" becomes "/%2F"; for example, bucket
        // "b" and key "a//b c" give "/b/a//b%20c" and then "/b/a/%2Fb%20c".
        return SdkHttpUtils.urlEncode(String.format("/%s/%s", this.bucketName, this.objectKey), true).replace("//", "/%2F");
    }

    @Override
    public Map<String, String> getParameters() {
        HashMap<String, String> param = new HashMap<>();
        param.put("unix1", "");
        return param;
    }

}
