/*
 * Carries the user details nested in a metadata user entry, filled by Gson from JSON.
 * @SerializedName maps the snake_case JSON names onto the camelCase fields. When the JSON lacks a
 * field, Gson leaves the field's default, so an absent int reads as 0 and an absent string, list
 * or quota reads as null. The getters and setters assign and return references as they are, with
 * no checks and no copies of the lists.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.user;

import com.google.gson.annotations.SerializedName;
import com.drarara.radosgw.sdk.admin.dto.metadata.Quota;

import java.util.List;

public class MetadataUserData {
    /**
     * Without this annotation Gson would look for a JSON field named userID and leave this one
     * null.
     */
    @SerializedName("user_id")
    private String userID;

    @SerializedName("display_name")
    private String displayName;

    private String email;

    /**
     * Held as the int given in the JSON; nothing here maps it to a boolean.
     */
    private int suspended;

    @SerializedName("max_buckets")
    private int maxBuckets;

    private int auid;

    /**
     * Null, not empty, when the JSON has no keys array, so callers that iterate it must check
     * first.
     */
    private List<UserKey> keys;

    private List<UserCap> caps;

    @SerializedName("op_mask")
    private String opMask;

    /**
     * Stored as text, whatever form the JSON gives it in.
     */
    private String system;

    @SerializedName("default_placement")
    private String defaultPlacement;

    /**
     * Both quotas share the Quota type; bucket_quota and user_quota fill separate fields.
     */
    @SerializedName("bucket_quota")
    private Quota bucketQuota;

    @SerializedName("user_quota")
    private Quota userQuota;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSuspended() {
        return suspended;
    }

    public void setSuspended(int suspended) {
        this.suspended = suspended;
    }

    public int getMaxBuckets() {
        return maxBuckets;
    }

    public void setMaxBuckets(int maxBuckets) {
        this.maxBuckets = maxBuckets;
    }

    public int getAuid() {
        return auid;
    }

    public void setAuid(int auid) {
        this.auid = auid;
    }

    public List<UserKey> getKeys() {
        return keys;
    }

    public void setKeys(List<UserKey> keys) {
        this.keys = keys;
    }

    public List<UserCap> getCaps() {
        return caps;
    }

    public void setCaps(List<UserCap> caps) {
        this.caps = caps;
    }

    public String getOpMask() {
        return opMask;
    }

    public void setOpMask(String opMask) {
        this.opMask = opMask;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getDefaultPlacement() {
        return defaultPlacement;
    }

    public void setDefaultPlacement(String defaultPlacement) {
        this.defaultPlacement = defaultPlacement;
    }

    public Quota getBucketQuota() {
        return bucketQuota;
    }

    public void setBucketQuota(Quota bucketQuota) {
        this.bucketQuota = bucketQuota;
    }

    public Quota getUserQuota() {
        return userQuota;
    }

    public void setUserQuota(Quota userQuota) {
        this.userQuota = userQuota;
    }
}
