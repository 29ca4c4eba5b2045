package com.drarara.radosgw.sdk.admin.builder;

/**
 * Static entry point that starts a QueryBuilder from a first condition.
 */
public class MetaQueryBuilder {
    /**
     * 初始化query builder
     *
     * @param queryKey  query key
     * @param queryType query类型
     * @param value     query value
     * @return {@link QueryBuilder}
     */
    public static QueryBuilder initQuery(String queryKey, QueryType queryType, String value){
        return new QueryBuilder(queryKey,queryType,value);
    }
}
