/*
 * Version of a metadata entry as a tag and a counter, which a successful put raises by one.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata;

/**
 * 元数据的版本：tag及版本号
 **/
public class MetadataVersion {
    private String tag;
    private long ver;

    public String getTag() {
        return tag;
    }

    public long getVer() {
        return ver;
    }
}
