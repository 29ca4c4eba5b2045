/*
 * Describes one object entry returned by a query: its bucket, key, instance, size, modification
 * time, ETag, content type, owner and custom metadata, each behind a plain getter and setter with
 * no validation and only Java's defaults (null, 0).
 */
package com.drarara.radosgw.sdk.admin.dto.metadata;

import java.util.List;

/**
 * QueryObject
 **/
public class QueryObject {
    /**
     * The capitalized field names differ from the lower-case setter parameters, so assignments
     * such as Bucket = bucket need no this prefix; setETag is the exception, because its parameter
     * is named ETag and this.ETag is needed to avoid assigning the parameter to itself.
     */
    private String Bucket;
    private String Key;
    private String Instance;
    private int VersionedEpoch;
    /**
     * Held as the raw text received; nothing here parses it, so ordering or comparing times needs
     * the caller to parse it first.
     */
    private String LastModified;
    /**
     * A long, since objects may be larger than 2 GiB.
     */
    private long Size;
    private String ETag;
    private String ContentType;
    private QueryObjectOwner Owner;
    /**
     * Stays null until set, and the getter hands back the stored list itself, so changes made
     * through it show up in this object.
     */
    private List<CustomMetadata> CustomMetadata;

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        Bucket = bucket;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getInstance() {
        return Instance;
    }

    public void setInstance(String instance) {
        Instance = instance;
    }

    public int getVersionedEpoch() {
        return VersionedEpoch;
    }

    public void setVersionedEpoch(int versionedEpoch) {
        VersionedEpoch = versionedEpoch;
    }

    public String getLastModified() {
        return LastModified;
    }

    public void setLastModified(String lastModified) {
        LastModified = lastModified;
    }

    public long getSize() {
        return Size;
    }

    public void setSize(long size) {
        Size = size;
    }

    public String getETag() {
        return ETag;
    }

    public void setETag(String ETag) {
        this.ETag = ETag;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public QueryObjectOwner getOwner() {
        return Owner;
    }

    public void setOwner(QueryObjectOwner owner) {
        Owner = owner;
    }

    public List<CustomMetadata> getCustomMetadata() {
        return CustomMetadata;
    }

    public void setCustomMetadata(List<CustomMetadata> customMetadata) {
        CustomMetadata = customMetadata;
    }
}
