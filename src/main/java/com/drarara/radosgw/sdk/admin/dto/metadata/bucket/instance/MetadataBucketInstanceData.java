/*
 * Pairs a bucket instance's detailed info with a list of KeyPair attributes; both stay null until
 * set.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.bucket.instance;

import com.drarara.radosgw.sdk.admin.dto.metadata.KeyPair;

import java.util.List;

/**
 * 桶实例元数据的data
 **/
public class MetadataBucketInstanceData {

    private MetadataBucketInstanceInfo bucket_info;
    private List<KeyPair> attrs;

    /**
     * getBucketInfo returns the bucket_info field; the accessor name drops the underscore.
     */
    public MetadataBucketInstanceInfo getBucketInfo() {
        return bucket_info;
    }

    public void setBucketInfo(MetadataBucketInstanceInfo bucket_info) {
        this.bucket_info = bucket_info;
    }

    public List<KeyPair> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<KeyPair> attrs) {
        this.attrs = attrs;
    }

}
