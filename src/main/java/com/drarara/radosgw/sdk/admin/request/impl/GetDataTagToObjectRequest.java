/*
 * Builds a GET request addressed to an object path "/bucket/key" rather than an admin path, with
 * an empty-valued "datatag" parameter; the whole path is URL-encoded in one pass.
 */
package com.drarara.radosgw.sdk.admin.request.impl;

import com.amazonaws.util.SdkHttpUtils;
import com.drarara.radosgw.sdk.admin.request.RGWAdminRequest;
import com.drarara.radosgw.sdk.common.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class GetDataTagToObjectRequest extends RGWAdminRequest {
    private String bucketName;
    private String objectKey;

    public GetDataTagToObjectRequest(String bucketName, String objectKey){
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    public String getResourcePath() {

        // urlEncode with path=true leaves "/" literal, so a key starting with "/" yields "//",
        // which the replace turns into "/%2F"; for example, bucket "b" and key "/a b" give
        // "/b//a%20b" and then "/b/%2Fa%20b".
        return SdkHttpUtils.urlEncode(String.format("/%s/%s", this.bucketName, this.objectKey), true).replace("//", "/%2F");
    }

    @Override
    public Map<String, String> getParameters() {
        HashMap<String, String> param = new HashMap<>();
        param.put("datatag", "");
        return param;
    }

}
