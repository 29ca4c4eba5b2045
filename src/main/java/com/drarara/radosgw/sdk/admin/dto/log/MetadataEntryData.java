/*
 * Holds the data part of a metadata log entry: read and write version objects, a status object and
 * a mirror flag. The two versions map from snake_case JSON keys, and there is no explicit
 * constructor, so every field starts at null or false.
 */
package com.drarara.radosgw.sdk.admin.dto.log;

import com.google.gson.annotations.SerializedName;
import com.drarara.radosgw.sdk.admin.dto.metadata.MetadataVersion;

/**
 * 元数据里的Data实体
 */
public class MetadataEntryData {
    /**
     * JSON key read_version.
     */
    @SerializedName("read_version")
    private MetadataVersion readVersion;
    /**
     * JSON key write_version.
     */
    @SerializedName("write_version")
    private MetadataVersion writeVersion;
    private MetadataEntryDataStatus status;
    /**
     * Defaults to false when never set.
     */
    private boolean mirror;

    public MetadataVersion getReadVersion() {
        return readVersion;
    }

    public void setReadVersion(MetadataVersion readVersion) {
        this.readVersion = readVersion;
    }

    public MetadataVersion getWriteVersion() {
        return writeVersion;
    }

    public void setWriteVersion(MetadataVersion writeVersion) {
        this.writeVersion = writeVersion;
    }

    public MetadataEntryDataStatus getStatus() {
        return status;
    }

    public void setStatus(MetadataEntryDataStatus status) {
        this.status = status;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
