/*
 * Holds the data, extra data and index pool names as snake_case fields without annotations, so a
 * mapper that binds by field name matches keys to them exactly as written.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.bucket;

/**
 * 存储域
 **/
public class MetadataBucketPlacement {

    private String data_pool;
    private String data_extra_pool;
    private String index_pool;

    /**
     * getPool and setPool read and write data_pool; there is no separate pool field.
     */
    public String getPool() {
        return data_pool;
    }

    public void setPool(String data_pool) {
        this.data_pool = data_pool;
    }

    public String getDataExtraPool() {
        return data_extra_pool;
    }

    public void setDataExtraPool(String data_extra_pool) {
        this.data_extra_pool = data_extra_pool;
    }

    public String getIndexPool() {
        return index_pool;
    }

    public void setIndexPool(String index_pool) {
        this.index_pool = index_pool;
    }
}
