/*
 * Holds traffic figures for one target, named by a type and a name: flow, delay and request count,
 * each split into get and put. Because the fields themselves start with get or put, the bean
 * accessors come out doubled, as getGetFlow or setPutCount.
 */
package com.drarara.radosgw.sdk.admin.dto;

public class FlowInfo {
    /**
     * 目标类型
     */
    private String targetType;
    /**
     * 目标名称
     */
    private String targetName;
    /**
     * 获取流量
     */
    private long getFlow;
    /**
     * 放置流量
     */
    private long putFlow;
    /**
     * 获取延时
     */
    private long getDelay;
    /**
     * 放置延时
     */
    private long putDelay;
    /**
     * 获取数量
     */
    private long getCount;
    /**
     * 放置数量
     */
    private long putCount;

    /**
     * All counters start at 0 and both target strings at null.
     */
    public FlowInfo() {
    }

    /**
     * Arguments come in get/put pairs: flow, then delay, then count. All six are long, so passing
     * two of them in the wrong order still compiles and silently stores swapped figures.
     */
    public FlowInfo(String targetType, String targetName, long getFlow, long putFlow, long getDelay, long putDelay, long getCount, long putCount) {
        this.targetType = targetType;
        this.targetName = targetName;
        this.getFlow = getFlow;
        this.putFlow = putFlow;
        this.getDelay = getDelay;
        this.putDelay = putDelay;
        this.getCount = getCount;
        this.putCount = putCount;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Returns the getFlow field; the doubled prefix follows from that field's name.
     */
    public long getGetFlow() {
        return getFlow;
    }

    public void setGetFlow(long getFlow) {
        this.getFlow = getFlow;
    }

    public long getPutFlow() {
        return putFlow;
    }

    public void setPutFlow(long putFlow) {
        this.putFlow = putFlow;
    }

    public long getGetDelay() {
        return getDelay;
    }

    public void setGetDelay(long getDelay) {
        this.getDelay = getDelay;
    }

    public long getPutDelay() {
        return putDelay;
    }

    public void setPutDelay(long putDelay) {
        this.putDelay = putDelay;
    }

    public long getGetCount() {
        return getCount;
    }

    public void setGetCount(long getCount) {
        this.getCount = getCount;
    }

    public long getPutCount() {
        return putCount;
    }

    public void setPutCount(long putCount) {
        this.putCount = putCount;
    }

}
