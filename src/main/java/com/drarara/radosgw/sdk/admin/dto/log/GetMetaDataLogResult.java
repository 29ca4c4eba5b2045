/*
 * One page of the metadata log, paged by marker and truncated flag like the data log. Each entry
 * has a section such as user, an entry name, a timestamp and the entry's data.
 */
package com.drarara.radosgw.sdk.admin.dto.log;

import java.util.List;

/**
 * 元数据日志的一页
 */
public class GetMetaDataLogResult {
    private String marker;
    private List<MetadataLogEntry> entries;
    private boolean truncated;

    public String getMarker() {
        return marker;
    }

    public List<MetadataLogEntry> getEntries() {
        return entries;
    }

    public boolean isTruncated() {
        return truncated;
    }

    /**
     * 元数据日志条目
     */
    public static class MetadataLogEntry {
        private String section;
        private String name;
        private String timestamp;
        /**
         * Holds the mirror flag and the status, whose text is write for a user creation.
         */
        private MetadataEntryData data;

        public String getSection() {
            return section;
        }

        public String getName() {
            return name;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public MetadataEntryData getData() {
            return data;
        }
    }
}
