/*
 * Stores three pool names, data, extra data and index; Gson's @SerializedName binds the snake_case
 * JSON keys data_pool, data_extra_pool and index_pool to these camelCase fields, so the Java names
 * can change without altering the keys that are read or written.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.bucket;

import com.google.gson.annotations.SerializedName;

/**
 * 桶 data_extra_pool,data_pool,index_pool
 **/
public class ExplicitPlacement {

    @SerializedName("data_pool")
    private String dataPool;

    @SerializedName("data_extra_pool")
    private String dataExtraPool;

    @SerializedName("index_pool")
    private String indexPool;

    public String getDataPool() {
        return dataPool;
    }

    public void setDataPool(String dataPool) {
        this.dataPool = dataPool;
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
}
