/*
 * Shape of an index search reply: a status and a nested hits object whose own hits list holds the
 * matched objects.
 */
package com.drarara.radosgw.sdk.admin.dto;

import java.util.List;

/**
 * 索引搜索的返回结果
 */
public class QueryObjectsByIndex {
    private int status;
    private Hits hits;

    public int getStatus() {
        return status;
    }

    public Hits getHits() {
        return hits;
    }

    /**
     * 命中的对象列表
     */
    public static class Hits {
        private List<ResultObjects> hits;

        public List<ResultObjects> getHits() {
            return hits;
        }
    }
}
