/*
 * Holds one bucket's summary: its name, owning user, bytes used and object count. Instances come
 * from an SDK Bucket, from all four values at once, or empty to be filled through setters.
 */
package com.drarara.radosgw.sdk.admin.dto;

import com.amazonaws.services.s3.model.Bucket;

/**
 * <p>description:
 * Bucket对象</p>
 */
public class BucketInfo  {
    /**
     * Bucket名称
     */
    private String name;

    /**
     * Bucket所属用户名称
     */
    private String ownerUser;

    /**
     * 使用字节数
     */
    private long usedBytes;

    /**
     * 对象数量
     */
    private long objectCount;

    /**
     * Copies only the name from the SDK bucket; ownerUser stays null and both counts stay 0 until
     * they are set.
     */
    public BucketInfo(Bucket s3Bucket){
        this.name=s3Bucket.getName();
    }

    public BucketInfo(String name, String ownerUser, long usedBytes, long objectCount) {
        this.name = name;
        this.ownerUser = ownerUser;
        this.usedBytes = usedBytes;
        this.objectCount = objectCount;
    }

    /**
     * Leaves every field at its default: null name and owner, zero bytes and zero objects.
     */
    public BucketInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUsedBytes() {
        return usedBytes;
    }

    public void setUsedBytes(long usedBytes) {
        this.usedBytes = usedBytes;
    }

    public long getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(long objectCount) {
        this.objectCount = objectCount;
    }

    public String getOwnerUser() {
        return ownerUser;
    }

    public void setOwnerUser(String ownerUser) {
        this.ownerUser = ownerUser;
    }

    /**
     * Prints all four fields, so a bucket built from an SDK Bucket shows ownerUser=null and zero
     * counts.
     */
    @Override
    public String toString() {
        return "BucketInfo [name=" + name + ", ownerUser=" + ownerUser + ", usedBytes=" + usedBytes + ", objectCount=" + objectCount
                + "]";
    }



}
