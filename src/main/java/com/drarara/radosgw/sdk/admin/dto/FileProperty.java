/*
 * Carries an object's Unix owner uid, gid and permission mode, set once in the constructor and
 * only read afterwards.
 */
package com.drarara.radosgw.sdk.admin.dto;

/**
 * 对象的unix属性：属主uid、gid及权限mode
 */
public class FileProperty {
    private int uid;
    private int gid;
    private int mode;

    public FileProperty(int uid, int gid, int mode) {
        this.uid = uid;
        this.gid = gid;
        this.mode = mode;
    }

    public int getUid() {
        return uid;
    }

    public int getGid() {
        return gid;
    }

    public int getMode() {
        return mode;
    }
}
