package com.drarara.radosgw.sdk.admin.service;

import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.List;
import java.util.Map;

/**
 * Object search by user metadata, returning matches as S3 object summaries; the implementation
 * returns null instead of an empty list when nothing is found.
 */
public interface QueryObjsService {

    /**
     * 根据参数按照分页的形式进行范围查找
     * @param pageNum 页码
     * @param maxPageSize 每页最大条数
     * @param userMetadata 用户元数据
     * @return 用户元数据范围内的对象摘要信息
     */
    List<S3ObjectSummary> queryObjectsByMetadataPaged(
            long pageNum,
            long maxPageSize,
            Map<String, String> userMetadata);


    /**
     * 模糊搜索根据用户的元数据请求查询对象
     * @param pageNum 页码
     * @param maxPageSize 每页最大条数
     * @param userMetadata 用户的元数据
     * @return 用户元数据范围内的对象摘要信息
     */
    List<S3ObjectSummary> queryObjectsFuzzilyByMetadataPaged(
            long pageNum,
            long maxPageSize,
            List<String> userMetadata);
}
