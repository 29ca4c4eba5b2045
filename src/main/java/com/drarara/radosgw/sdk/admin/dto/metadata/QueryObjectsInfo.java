/*
 * Wraps one result set of QueryObject entries together with a Marker, a NextMarker and a
 * truncation flag; the class stores these independently and enforces no link between them, so a
 * truncated result with a null NextMarker is accepted here.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata;

import java.util.List;

/**
 * QueryObjectsInfo
 **/
public class QueryObjectsInfo {
    /**
     * Marker
     */
    private String Marker;

    private String NextMarker;

    /**
     * IsTruncated
     */
    private boolean IsTruncated;

    /**
     * Objects
     */
    private List<QueryObject> Objects;

    public String getMarker() {
        return Marker;
    }

    public void setMarker(String marker) {
        Marker = marker;
    }

    /**
     * The accessor names drop the Is prefix: isTruncated and setTruncated read and write the
     * IsTruncated field.
     */
    public boolean isTruncated() {
        return IsTruncated;
    }

    public void setTruncated(boolean truncated) {
        IsTruncated = truncated;
    }

    public List<QueryObject> getObjects() {
        return Objects;
    }

    public void setObjects(List<QueryObject> objects) {
        Objects = objects;
    }

    public String getNextMarker() {
        return NextMarker;
    }

    public void setNextMarker(String nextMarker) {
        this.NextMarker = nextMarker;
    }
}
