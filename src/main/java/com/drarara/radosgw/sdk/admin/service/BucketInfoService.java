/*
 * Declares one lookup of a bucket's info, with a flag that toggles stats.
 */
package com.drarara.radosgw.sdk.admin.service;

import com.drarara.radosgw.sdk.admin.dto.BucketInfo;

public interface BucketInfoService {

    BucketInfo getBucketInfo(String bucketName, boolean stats);
}
