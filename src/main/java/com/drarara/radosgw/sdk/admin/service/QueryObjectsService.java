/*
 * Declares metadata search over a bucket: openMdSearch takes a bucket and a query, and getMdSearch
 * lists the search keys. queryObjects runs a query, optionally paged by marker and limit.
 * getFlowData returns flow records that take no bucket argument.
 */
package com.drarara.radosgw.sdk.admin.service;

import com.drarara.radosgw.sdk.admin.dto.FlowInfo;
import com.drarara.radosgw.sdk.admin.dto.metadata.MdSearchKey;
import com.drarara.radosgw.sdk.admin.dto.metadata.QueryObjectsInfo;

import java.util.List;

public interface QueryObjectsService {

    QueryObjectsInfo queryObjects(String bucketName, String query);

    QueryObjectsInfo queryObjects(String bucketName, String query, String marker, int limit);

    void openMdSearch(String bucketName, String query);

    List<MdSearchKey> getMdSearch(String bucketName);
    
    List<FlowInfo> getFlowData();
}
