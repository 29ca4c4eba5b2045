/*
 * Holds the detailed settings of one bucket instance: owner, creation time, zonegroup and
 * placement, sharding, index and reshard state, an embedded Quota and Qos, and several feature
 * switches. Each field is a plain mutable value with a getter and setter and no validation.
 * Primitive int and boolean fields read 0 or false when absent, while has_encryption_key and
 * worm_enabled are Boolean objects and stay null, so only for those two can callers tell unset
 * from false. Unlike MetadataBucketData, the accessor names keep the snake_case field names, as in
 * getCreation_time.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.bucket.instance;

import com.drarara.radosgw.sdk.admin.dto.metadata.Qos;
import com.drarara.radosgw.sdk.admin.dto.metadata.Quota;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.MetadataBucketInfo;

import java.util.List;

/**
 * 桶实例信息
 */
public class MetadataBucketInstanceInfo {

    private MetadataBucketInfo bucket;
    /**
     * 这里处理创建时间如 2024-05-28T09:34:40.144360Z 的数据，在此持久化字段名creation_time
     */
    private String creation_time;
    private String owner;
    /**
     * The value is not interpreted anywhere in this class; it is stored and returned as received.
     */
    private int flags;

    private String zonegroup;
    private String placement_rule;
    private String has_instance_obj;
    /**
     * quota and qos_info are nested objects that stay null when not provided, so code such as
     * getQuota().isEnabled() must check for null first.
     */
    private Quota quota;
    /**
     * num_shards, bi_shard_hash_type, index_type and reshard_status are raw integers; this class
     * attaches no meaning or range to them.
     */
    private int num_shards;
    private int bi_shard_hash_type;
    /**
     * requester_pays, has_website and swift_versioning, like has_instance_obj above, are typed
     * String rather than boolean, so whatever text arrives is stored unchanged and tests must
     * compare strings.
     */
    private String requester_pays;
    private String has_website;
    private String swift_versioning;
    private String swift_ver_location;
    private int index_type;
    /**
     * Elements are typed Object, so whatever a deserializer produces for each entry is stored as
     * is and callers must inspect or cast it.
     */
    private List<Object> mdserach_config;
    private int reshard_status;
    private String new_bucket_instance_id;
    private Qos qos_info;
    /**
     * Boolean rather than boolean: null means the value was never set, which differs from false.
     */
    private Boolean has_encryption_key;

    public Boolean getHas_encryption_key() {
        return has_encryption_key;
    }

    public void setHas_encryption_key(Boolean has_encryption_key) {
        this.has_encryption_key = has_encryption_key;
    }

    /**
     * cache_type, has_metadata_key, worm_enabled and extend_placement_rule are declared below
     * these accessors; field order has no effect in Java, so they behave like the fields above.
     */
    public int getCache_type() {
        return cache_type;
    }

    public void setCache_type(int cache_type) {
        this.cache_type = cache_type;
    }

    public boolean isHas_metadata_key() {
        return has_metadata_key;
    }

    public void setHas_metadata_key(boolean has_metadata_key) {
        this.has_metadata_key = has_metadata_key;
    }

    public Boolean getWorm_enabled() {
        return worm_enabled;
    }

    public void setWorm_enabled(Boolean worm_enabled) {
        this.worm_enabled = worm_enabled;
    }

    public String getExtend_placement_rule() {
        return extend_placement_rule;
    }

    public void setExtend_placement_rule(String extend_placement_rule) {
        this.extend_placement_rule = extend_placement_rule;
    }

    /**
     * has_metadata_key is primitive and defaults to false, whereas worm_enabled next to it is a
     * Boolean that can stay null.
     */
    private int cache_type;
    private boolean has_metadata_key;
    private Boolean worm_enabled;
    private String extend_placement_rule;

    public MetadataBucketInfo getBucket() {
        return bucket;
    }

    public void setBucket(MetadataBucketInfo bucket) {
        this.bucket = bucket;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getZonegroup() {
        return zonegroup;
    }

    public void setZonegroup(String zonegroup) {
        this.zonegroup = zonegroup;
    }

    public String getPlacement_rule() {
        return placement_rule;
    }

    public void setPlacement_rule(String placement_rule) {
        this.placement_rule = placement_rule;
    }

    public String getHas_instance_obj() {
        return has_instance_obj;
    }

    public void setHas_instance_obj(String has_instance_obj) {
        this.has_instance_obj = has_instance_obj;
    }

    public Quota getQuota() {
        return quota;
    }

    public void setQuota(Quota quota) {
        this.quota = quota;
    }

    public int getNum_shards() {
        return num_shards;
    }

    public void setNum_shards(int num_shards) {
        this.num_shards = num_shards;
    }

    public int getBi_shard_hash_type() {
        return bi_shard_hash_type;
    }

    public void setBi_shard_hash_type(int bi_shard_hash_type) {
        this.bi_shard_hash_type = bi_shard_hash_type;
    }

    public String getRequester_pays() {
        return requester_pays;
    }

    public void setRequester_pays(String requester_pays) {
        this.requester_pays = requester_pays;
    }

    public String getHas_website() {
        return has_website;
    }

    public void setHas_website(String has_website) {
        this.has_website = has_website;
    }

    public String getSwift_versioning() {
        return swift_versioning;
    }

    public void setSwift_versioning(String swift_versioning) {
        this.swift_versioning = swift_versioning;
    }

    public String getSwift_ver_location() {
        return swift_ver_location;
    }

    public void setSwift_ver_location(String swift_ver_location) {
        this.swift_ver_location = swift_ver_location;
    }

    public int getIndex_type() {
        return index_type;
    }

    public void setIndex_type(int index_type) {
        this.index_type = index_type;
    }

    public List<Object> getMdserach_config() {
        return mdserach_config;
    }

    public void setMdserach_config(List<Object> mdserach_config) {
        this.mdserach_config = mdserach_config;
    }

    public int getReshard_status() {
        return reshard_status;
    }

    public void setReshard_status(int reshard_status) {
        this.reshard_status = reshard_status;
    }

    public String getNew_bucket_instance_id() {
        return new_bucket_instance_id;
    }

    public void setNew_bucket_instance_id(String new_bucket_instance_id) {
        this.new_bucket_instance_id = new_bucket_instance_id;
    }

    public Qos getQos_info() {
        return qos_info;
    }

    public void setQos_info(Qos qos_info) {
        this.qos_info = qos_info;
    }
}
