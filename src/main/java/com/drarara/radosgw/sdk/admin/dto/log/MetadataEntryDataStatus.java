/*
 * Wraps the status text of a metadata log entry, such as write.
 */
package com.drarara.radosgw.sdk.admin.dto.log;

/**
 * 元数据日志条目的状态
 */
public class MetadataEntryDataStatus {
    private String status;

    public String getStatus() {
        return status;
    }
}
