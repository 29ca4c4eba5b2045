/*
 * Top-level wrapper for one bucket instance's metadata, with the same key, version and mtime shape
 * as MetadataBucket but a MetadataBucketInstanceData payload.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.bucket.instance;

import com.drarara.radosgw.sdk.admin.dto.metadata.MetadataVersion;

/**
 * 桶实例元数据
 **/
public class MetadataBucketInstance {

    private String key;
    /**
     * As in MetadataBucket, ver is exposed through getVersion and setVersion.
     */
    private MetadataVersion ver;
    /**
     * Kept as raw text; nothing here parses or validates it.
     */
    private String mtime;
    private MetadataBucketInstanceData data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public MetadataVersion getVersion() {
        return ver;
    }

    public void setVersion(MetadataVersion ver) {
        this.ver = ver;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public MetadataBucketInstanceData getData() {
        return data;
    }

    public void setData(MetadataBucketInstanceData data) {
        this.data = data;
    }

}
