package com.drarara.radosgw.sdk.admin.builder;

/**
 * <p>description:
 * QueryKey尽量不要包含x-amz-meta前缀，系统会自动加</p>
 */
public class QueryBuilder {

    /**
     * The query is kept as a single string and grows with each and or or call, in call order.
     */
    private String query;

    /**
     * constructor
     *
     * @param queryKey  query key
     * @param queryType query类型
     * @param value     query value
     */
    public QueryBuilder(String queryKey, QueryType queryType, String value) {
        // The check is contains rather than startsWith, so a key holding the prefix anywhere is
        // left unchanged; a null key throws NullPointerException.
        if (!queryKey.contains("x-amz-meta-")){
            queryKey="x-amz-meta-"+queryKey;
        }
        // Key, operator and value are joined with no spaces or quoting, so the value must already
        // be in the form the server expects.
        query = queryKey + queryType.getType() + value;
    }

    /**
     * and query
     *
     * @param queryKey  query key
     * @param queryType query 类型
     * @param value     query value
     * @return {@link QueryBuilder}
     */
    public QueryBuilder andQuery(String queryKey, QueryType queryType, String value) {
        if (!queryKey.contains("x-amz-meta-")){
            queryKey="x-amz-meta-"+queryKey;
        }
        // Conditions are joined in call order with no grouping, so mixing and and or relies on the
        // server's precedence.
        query = query + " and " + queryKey + queryType.getType() + value;
        return this;
    }

    /**
     * or query
     *
     * @param queryKey  query key
     * @param queryType query类型
     * @param value     query value
     * @return {@link QueryBuilder}
     */
    public QueryBuilder orQuery(String queryKey, QueryType queryType, String value) {
        if (!queryKey.contains("x-amz-meta-")){
            queryKey="x-amz-meta-"+queryKey;
        }
        query = query +  " or " + queryKey + queryType.getType() + value;
        return this;
    }

    /**
     * 获取Query
     *
     * @return 得到Query
     */
    public String getQuery() {
        return query;
    }
}
