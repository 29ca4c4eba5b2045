/*
 * Declares reads of the metadata log, the data log and a single bucket instance's log. Shard
 * counts are read first, so a caller can walk shard indices. Each read resumes from a marker and
 * is bounded by a limit or max.
 */
package com.drarara.radosgw.sdk.admin.service;

import com.drarara.radosgw.sdk.admin.dto.log.BucketInstanceLogEntry;
import com.drarara.radosgw.sdk.admin.dto.log.GetDataLogResult;
import com.drarara.radosgw.sdk.admin.dto.log.GetMetaDataLogResult;

import java.util.List;

public interface ObjectLogService {

    int getMetaLogShardCount();

    int getDataLogShardCount();

    GetDataLogResult getDataLog(String marker, int shard, int limit);

    GetMetaDataLogResult getMetadataLog(String marker, int shard, int limit);

    List<BucketInstanceLogEntry> getBucketInstanceLog(String marker, int max,
            String bucketInstance);
}
