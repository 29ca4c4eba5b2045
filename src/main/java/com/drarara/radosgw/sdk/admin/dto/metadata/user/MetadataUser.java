/*
 * Holds one user metadata entry that Gson reads from JSON. It has the entry key, a version object
 * read from the "ver" field, a modification time and the user's details nested in a
 * MetadataUserData. Only getters and setters follow.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.user;

import com.google.gson.annotations.SerializedName;
import com.drarara.radosgw.sdk.admin.dto.metadata.MetadataVersion;

public class MetadataUser {
    private String key;

    @SerializedName("ver")
    private MetadataVersion version;

    /**
     * Kept as the raw JSON text; nothing here parses it into a date.
     */
    private String mtime;

    private MetadataUserData data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public MetadataVersion getVersion() {
        return version;
    }

    public void setVersion(MetadataVersion version) {
        this.version = version;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public MetadataUserData getData() {
        return data;
    }

    public void setData(MetadataUserData data) {
        this.data = data;
    }
}
