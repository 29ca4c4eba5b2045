/*
 * Holds one bucket-instance log record: operation ID and tag, operation name, object, state,
 * instance, index version, timestamp, version map and two flags. Only op_id, op_tag and index_ver
 * have JSON names that differ from their fields; the other fields use their own names. The fields
 * have no access modifier, so code in the same package can read them without the getters.
 */
package com.drarara.radosgw.sdk.admin.dto.log;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 桶实例日志类型
 */
public class BucketInstanceLogEntry {
    /**
     * JSON key op_id.
     */
    @SerializedName("op_id")
    String opId;
    /**
     * JSON key op_tag.
     */
    @SerializedName("op_tag")
    String opTag;
    String op;
    String object;
    String state;
    String instance;
    /**
     * JSON key index_ver.
     */
    @SerializedName("index_ver")
    int indexVer;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    String timestamp;
    /**
     * String-to-string map held as passed in, with no copy.
     */
    Map<String, String> ver;
    boolean versioned;
    boolean mirror;

    /**
     * Parameter order differs from field order: indexVer follows state, and instance comes last,
     * after mirror. Several neighbours are Strings, so a misplaced argument still compiles. There
     * is no no-argument constructor, so building an entry by hand needs all eleven values.
     */
    public BucketInstanceLogEntry(String opId, String opTag, String op, String object, String state, int indexVer, String timestamp, Map<String, String> ver, boolean versioned, boolean mirror, String instance) {
        this.opId = opId;
        this.opTag = opTag;
        this.op = op;
        this.object = object;
        this.state = state;
        this.indexVer = indexVer;
        this.timestamp = timestamp;
        this.ver = ver;
        this.versioned = versioned;
        this.mirror = mirror;
        this.instance = instance;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getOpTag() {
        return opTag;
    }

    public void setOpTag(String opTag) {
        this.opTag = opTag;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getIndexVer() {
        return indexVer;
    }

    public void setIndexVer(int indexVer) {
        this.indexVer = indexVer;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, String> getVer() {
        return ver;
    }

    public void setVer(Map<String, String> ver) {
        this.ver = ver;
    }

    public boolean isVersioned() {
        return versioned;
    }

    public void setVersioned(boolean versioned) {
        this.versioned = versioned;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }
}
