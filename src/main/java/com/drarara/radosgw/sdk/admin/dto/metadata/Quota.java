/*
 * Holds a bucket quota: an enabled switch, a check_on_rgw switch and three limits covering size,
 * size in KB and object count, with the same two-constructor pattern as Qos.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata;

/**
 * 存储桶配额信息
 **/
public class Quota {

    private boolean enabled;

    private boolean check_on_rgw;

    /**
     * max_size and max_size_kb are stored separately and never derived from each other; calling
     * setMaxSize(1024) leaves getMaxSizeKB() unchanged, so callers must keep the two consistent
     * themselves.
     */
    private long max_size;

    private long max_size_kb;

    private long max_objects;

    public Quota(boolean enabled, boolean check_on_rgw, long max_size, long max_size_kb, long max_objects) {
        this.enabled = enabled;
        this.check_on_rgw = check_on_rgw;
        this.max_size = max_size;
        this.max_size_kb = max_size_kb;
        this.max_objects = max_objects;
    }

    public Quota() {

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The accessors use camelCase names while the fields keep snake_case, so isCheckOnRgw reads
     * check_on_rgw.
     */
    public boolean isCheckOnRgw() {
        return check_on_rgw;
    }

    public void setCheckOnRgw(boolean check_on_rgw) {
        this.check_on_rgw = check_on_rgw;
    }

    public long getMaxSize() {
        return max_size;
    }

    public void setMaxSize(long max_size) {
        this.max_size = max_size;
    }

    public long getMaxSizeKB() {
        return max_size_kb;
    }

    public void setMaxSizeKB(long max_size_kb) {
        this.max_size_kb = max_size_kb;
    }

    public long getMaxObjects() {
        return max_objects;
    }

    public void setMaxObjects(long max_objects) {
        this.max_objects = max_objects;
    }
}
