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

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
