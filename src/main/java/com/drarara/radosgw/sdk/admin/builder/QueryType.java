/*
 * Lists the six comparisons a metadata search condition can use, each carrying its operator text.
 */
package com.drarara.radosgw.sdk.admin.builder;

/**
 * 元数据搜索条件的比较方式
 */
public enum QueryType {
    EQ("=="),
    NE("!="),
    LT("<"),
    LE("<="),
    GT(">"),
    GE(">=");

    private String type;

    QueryType(String type) {
        this.type = type;
    }

    /**
     * 获取比较运算符
     *
     * @return 运算符
     */
    public String getType() {
        return type;
    }
}
