/*
 * Holds the ID and display name of a queried object's owner.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata;

/**
 * QueryObject的Owner
 **/
public class QueryObjectOwner {
    private String ID;
    private String DisplayName;

    public String getID() {
        return ID;
    }

    public String getDisplayName() {
        return DisplayName;
    }
}
