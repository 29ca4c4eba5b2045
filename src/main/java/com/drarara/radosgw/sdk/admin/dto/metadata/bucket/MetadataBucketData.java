/*
 * Payload carried inside MetadataBucket: a nested bucket description, the owner, a creation time,
 * and the linked and has_bucket_info values, each kept exactly as received.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.bucket;

/**
 * 桶元数据的data
 **/
public class MetadataBucketData {

    private MetadataBucketInfo bucket;
    private String owner;
    /**
     * 这里处理创建时间如 2024-05-28T09:34:40.182086Z 的数据，在此持久化字段名creation_time
     */
    private String creation_time;
    /**
     * linked and has_bucket_info are typed String, not boolean, so their text is stored as given
     * and any true/false test must compare strings.
     */
    private String linked;
    private String has_bucket_info;

    public MetadataBucketInfo getBucket() {
        return bucket;
    }

    public void setBucket(MetadataBucketInfo bucket) {
        this.bucket = bucket;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * The camelCase accessor name maps onto the snake_case creation_time field.
     */
    public String getCreationTime() {
        return creation_time;
    }

    public void setCreationTime(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getLinked() {
        return linked;
    }

    public void setLinked(String linked) {
        this.linked = linked;
    }

    public String getHasBucketInfo() {
        return has_bucket_info;
    }

    public void setHasBucketInfo(String has_bucket_info) {
        this.has_bucket_info = has_bucket_info;
    }
}
