/*
 * Names a metadata key that a bucket has search enabled for, and that key's type.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata;

/**
 * 桶已开启元数据搜索的键及其类型
 **/
public class MdSearchKey {
    private String Key;
    private String Type;

    public String getKey() {
        return Key;
    }

    public String getType() {
        return Type;
    }
}
