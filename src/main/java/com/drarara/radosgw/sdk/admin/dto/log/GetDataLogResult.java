/*
 * One page of the data log: its entries, the marker to resume from and whether more remain.
 * Passing the marker back continues the listing.
 */
package com.drarara.radosgw.sdk.admin.dto.log;

import java.util.List;

/**
 * 数据日志的一页
 */
public class GetDataLogResult {
    private String marker;
    private List<DataLogEntry> entries;
    private boolean truncated;

    public String getMarker() {
        return marker;
    }

    public List<DataLogEntry> getEntries() {
        return entries;
    }

    public boolean isTruncated() {
        return truncated;
    }

    /**
     * 数据日志条目：发生变化的桶实例及时间
     */
    public static class DataLogEntry {
        /**
         * Names the changed bucket instance as the bucket name and bucket ID joined by a colon.
         */
        private String key;
        private String timestamp;

        public String getKey() {
            return key;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
