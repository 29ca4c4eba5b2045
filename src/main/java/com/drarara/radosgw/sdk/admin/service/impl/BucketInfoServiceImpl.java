/*
 * Fetches usage figures for one bucket. It sends a GetBucketInfoRequest through the shared client
 * and parses the JSON reply in an anonymous ResponseHandler into a BucketInfo. A not-found reply
 * comes back as null rather than as an exception.
 */
package com.drarara.radosgw.sdk.admin.service.impl;

import com.amazonaws.AmazonClientException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.dto.BucketInfo;
import com.drarara.radosgw.sdk.admin.request.impl.GetBucketInfoRequest;
import com.drarara.radosgw.sdk.admin.service.BucketInfoService;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;

import org.apache.http.HttpResponse;

/**
 * 桶信息服务接口的实现类
 * 
 */

public class BucketInfoServiceImpl extends AbstractAdminService implements BucketInfoService {

    /**
     * Protected, so only code in this package or a subclass can build this service.
     */
    protected BucketInfoServiceImpl(RGWPassport passport) throws AmazonClientException {
        super(passport);
    }

    @Override
    public BucketInfo getBucketInfo(final String bucketName, boolean showStats) {
        // showStats is passed straight into the request; the handler below reads the usage block
        // whatever flag was sent.
        GetBucketInfoRequest request = new GetBucketInfoRequest(bucketName, showStats);
        return getClient().execRequest(request, new ResponseHandler<BucketInfo>() {
            @Override
            protected BucketInfo handleSuccess(RGWRequest request, HttpResponse response) throws AmazonClientException {
                BucketInfo info = new BucketInfo();
                // 直接从JSON中取出usage下rgw.main的统计数据
                String respStr = readResponseAsString(response);
                // The whole body is read into a string and parsed as one JSON object; Gson's
                // getAsJsonObject throws if the top level is not an object.
                JsonObject jo = new JsonParser().parse(respStr).getAsJsonObject();
                // A response with no "usage" object has no counts either.
                JsonObject usageJo = jo.has("usage") ? jo.getAsJsonObject("usage").getAsJsonObject("rgw.main") : null;
                // The name comes from the caller's argument, not from the reply.
                info.setName(bucketName);
                // usageJo is also null when usage exists but has no rgw.main member, because Gson
                // returns null for a missing member; in both cases only the name is set.
                if (usageJo != null) {
                    // Both num_objects and size_utilized are expected inside rgw.main as numbers.
                    info.setObjectCount(usageJo.get("num_objects").getAsLong());
                    info.setUsedBytes(usageJo.get("size_utilized").getAsLong());
                }
                return info;
            }

            @Override
            protected BucketInfo handleNotFound(RGWRequest request, HttpResponse response) throws AmazonClientException {
                // 桶不存在时返回null而不抛出异常
                return null;
            }
        });
    }

}
