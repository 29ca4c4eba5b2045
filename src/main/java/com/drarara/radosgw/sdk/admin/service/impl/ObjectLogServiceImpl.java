/*
 * Reads radosgw admin logs through the shared client. The shard-count calls report how many shards
 * the metadata or data log has, and the data and metadata log calls take one shard number, a
 * marker and a maximum entry count. The same GetAdminLogRequest serves data, metadata and
 * bucket-index logs; only the type string and the third argument change. Typed handlers turn each
 * reply into its result.
 */
package com.drarara.radosgw.sdk.admin.service.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.dto.log.BucketInstanceLogEntry;
import com.drarara.radosgw.sdk.admin.dto.log.GetDataLogResult;
import com.drarara.radosgw.sdk.admin.dto.log.GetMetaDataLogResult;
import com.drarara.radosgw.sdk.admin.request.impl.GetAdminLogRequest;
import com.drarara.radosgw.sdk.admin.request.impl.GetLogShardNumRequest;
import com.drarara.radosgw.sdk.admin.response.GetBucketInstanceLogResponse;
import com.drarara.radosgw.sdk.admin.response.GetDataLogResponse;
import com.drarara.radosgw.sdk.admin.response.GetLogShardResponse;
import com.drarara.radosgw.sdk.admin.response.GetMetaDataLogResponse;
import com.drarara.radosgw.sdk.admin.service.ObjectLogService;

import java.util.List;

/**
 * 用于查看日志服务接口的实现类
 * 
 */
public class ObjectLogServiceImpl extends AbstractAdminService implements ObjectLogService {

    /**
     * Log type strings sent to the server; each type is paired with its own response handler
     * below.
     */
    private static final String LOG_TYPE_DATA = "data";
    private static final String LOG_TYPE_METADATA = "metadata";
    /**
     * Used only for the bucket-instance log, whose third request argument is an instance name
     * rather than a shard number.
     */
    private static final String LOG_BUCKET_INSTANCE = "bucket-index";

    public ObjectLogServiceImpl(RGWPassport passport) throws AmazonClientException {
        super(passport);
    }

    @Override
    public int getMetaLogShardCount() {
        GetLogShardNumRequest request = new GetLogShardNumRequest(LOG_TYPE_METADATA);
        // The GetLogShardResponse handler returns the shard count as the int result.
        return getClient().execRequest(request, new GetLogShardResponse());
    }

    @Override
    public int getDataLogShardCount() {
        GetLogShardNumRequest request = new GetLogShardNumRequest(LOG_TYPE_DATA);
        return getClient().execRequest(request, new GetLogShardResponse());
    }

    @Override
    public GetDataLogResult getDataLog(String marker, int shardNum, int maxEntries) {
        // The shard number is sent as text in the same argument slot that getBucketInstanceLog
        // fills with an instance name; for example shard 3 becomes "3".
        GetAdminLogRequest request = new GetAdminLogRequest(marker, maxEntries, String.valueOf(shardNum),
                LOG_TYPE_DATA);
        // The GetDataLogResponse handler yields the GetDataLogResult; unlike the metadata log, an
        // empty result is returned as is.
        return getClient().execRequest(request, new GetDataLogResponse());
    }

    @Override
    public GetMetaDataLogResult getMetadataLog(String marker, int shardNum, int maxEntries) {
        GetAdminLogRequest request = new GetAdminLogRequest(marker, maxEntries, String.valueOf(shardNum),
                LOG_TYPE_METADATA);
        
        // The result is checked before being returned so that an empty page can be mapped to null.
        GetMetaDataLogResult metaResult = getClient().execRequest(request, new GetMetaDataLogResponse());
        // 日志条目为空时返回null
        if (metaResult != null && metaResult.getEntries().isEmpty()) {
            // An empty entry list becomes null, so a caller cannot tell "no entries" apart from a
            // handler that returned null.
            return null;
        }
        return metaResult;

    }

    @Override
    public List<BucketInstanceLogEntry> getBucketInstanceLog(String marker, int maxEntries, String instance) {
        // The instance string fills the slot that the other log calls use for the shard number.
        GetAdminLogRequest request = new GetAdminLogRequest(marker, maxEntries,instance, LOG_BUCKET_INSTANCE);
        return getClient().execRequest(request, new GetBucketInstanceLogResponse());
    }
}
