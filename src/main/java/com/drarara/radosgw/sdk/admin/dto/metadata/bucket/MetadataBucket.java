/*
 * Top-level wrapper for one bucket's metadata entry: a key, a MetadataVersion, a modification time
 * string and a nested MetadataBucketData payload.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.bucket;

import com.drarara.radosgw.sdk.admin.dto.metadata.MetadataVersion;

/**
 * 桶元数据
 **/
public class MetadataBucket {

    private String key;
    /**
     * The field is named ver while its accessors are getVersion and setVersion; a mapper that
     * binds by field name reads the ver key, not version.
     */
    private MetadataVersion ver;
    /**
     * 这里处理最后一次操作时间如 2024-05-28T09:34:40.274858Z 的数据，在此持久化字段名mtime
     */
    private String mtime;
    private MetadataBucketData data;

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

    public MetadataBucketData getData() {
        return data;
    }

    public void setData(MetadataBucketData data) {
        this.data = data;
    }

}
