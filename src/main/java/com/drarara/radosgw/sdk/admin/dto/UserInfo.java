/*
 * Holds one user's account data. Gson maps the snake_case JSON keys to fields through
 * SerializedName, and every other field is read under its own name. The key and capability lists
 * start empty, so a freshly built user returns non-null lists unless a setter replaces them with
 * null.
 */
package com.drarara.radosgw.sdk.admin.dto;

import com.google.gson.annotations.SerializedName;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserCap;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>description:用户信息</p>
 */
public class UserInfo {
    /**
     * Read from and written to JSON as user_id.
     */
    @SerializedName(value = "user_id")
    private String userID;
    @SerializedName(value = "display_name")
    private String displayName;
    private String email;
    /**
     * Kept as an int exactly as received, not turned into a boolean.
     */
    private int suspended;
    /**
     * Read from and written to JSON as max_buckets.
     */
    @SerializedName(value = "max_buckets")
    private long maxBuckets;
    /**
     * Starts empty, so the four-argument constructor can add to it at once.
     */
    private List<UserKey> keys = new ArrayList<UserKey>();
    private List<UserCap> caps = new ArrayList<UserCap>();


    /**
     * Stores a single access/secret key pair as the first UserKey; email, suspended, maxBuckets
     * and caps keep their defaults.
     */
    public UserInfo(String userID, String displayName, String accessKey, String secretKey) {
        this.userID = userID;
        this.displayName = displayName;
        this.keys.add(new UserKey(accessKey, secretKey));
    }

    public UserInfo() {
    }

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

    public long getMaxBuckets() {
        return maxBuckets;
    }

    public void setMaxBuckets(long maxBuckets) {
        this.maxBuckets = maxBuckets;
    }

    /**
     * Returns the held list itself, so adding to or removing from it changes this user.
     */
    public List<UserKey> getKeys() {
        return keys;
    }

    /**
     * Stores the passed reference in place of the current list, with no copy made.
     */
    public void setKeys(List<UserKey> keys) {
        this.keys = keys;
    }

    public List<UserCap> getCaps() {
        return caps;
    }

    public void setCaps(List<UserCap> caps) {
        this.caps = caps;
    }

    /**
     * Shows only the ID, the display name and the keys; email, suspended, maxBuckets and caps are
     * left out.
     */
    @Override
    public String toString() {
        return "UserInfo [userID=" + userID + ", displayName=" + displayName + ", keys=" + keys + "]";
    }


}
