/*
 * Holds one user metadata name and its value for a queried object.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata;

/**
 * QueryObject的用户元数据
 **/
public class CustomMetadata {
    private String Name;
    private String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }
}
