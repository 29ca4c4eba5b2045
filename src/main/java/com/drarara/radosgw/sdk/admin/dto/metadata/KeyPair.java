/*
 * One key and value from a bucket instance's attrs list, such as an ACL attribute.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata;

/**
 * 桶实例attrs中的一项
 **/
public class KeyPair {
    private String key;
    private String val;

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
