/*
 * Holds one bucket's metadata (name, pools, marker and id) as plain fields with getters and
 * setters. Gson's SerializedName maps the snake_case JSON keys onto the camelCase fields, while
 * name, pool and marker match their keys unchanged.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.bucket;

import com.google.gson.annotations.SerializedName;

public class MetadataBucketInfo {
    private String name;
    private String pool;
    /**
     * Without this annotation Gson would look for a key spelled dataExtraPool, find none, and
     * leave the field null.
     */
    @SerializedName("data_extra_pool")
    private String dataExtraPool;
    @SerializedName("index_pool")
    private String indexPool;
    private String marker;
    /**
     * The key bucket_id binds here even though the field name spells ID in capitals.
     */
    @SerializedName("bucket_id")
    private String bucketID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getDataExtraPool() {
        return dataExtraPool;
    }

    public void setDataExtraPool(String dataExtraPool) {
        this.dataExtraPool = dataExtraPool;
    }

    public String getIndexPool() {
        return indexPool;
    }

    public void setIndexPool(String indexPool) {
        this.indexPool = indexPool;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getBucketID() {
        return bucketID;
    }

    public void setBucketID(String bucketID) {
        this.bucketID = bucketID;
    }
}
