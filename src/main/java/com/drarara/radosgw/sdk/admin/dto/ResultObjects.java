/*
 * Shape of one search hit, with the underscore-prefixed JSON keys _type and _source mapped by Gson
 * onto type and source.
 */
package com.drarara.radosgw.sdk.admin.dto;

import com.google.gson.annotations.SerializedName;

/**
 * 索引搜索命中的一个对象：_type为桶名，_source为对象信息
 */
public class ResultObjects {
    @SerializedName("_type")
    private String type;
    @SerializedName("_source")
    private Source source;

    public String getType() {
        return type;
    }

    public Source getSource() {
        return source;
    }

    /**
     * 对象名及etag
     */
    public static class Source {
        /**
         * With no SerializedName, Gson reads these two from JSON keys spelled exactly objectID and
         * etag.
         */
        private String objectID;
        private String etag;

        public String getObjectID() {
            return objectID;
        }

        public String getEtag() {
            return etag;
        }
    }
}
