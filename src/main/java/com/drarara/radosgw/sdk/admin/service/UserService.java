/*
 * Declares user administration: creating and reading users, deleting them with an optional data
 * purge, adding and removing access keys, and reading or setting quotas. Of these, only create and
 * get declare AmazonClientException.
 */
package com.drarara.radosgw.sdk.admin.service;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.dto.metadata.Quota;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;

import java.util.List;

public interface UserService {

    UserInfo create(String uid, String displayName) throws AmazonClientException;

    UserInfo get(String uid) throws AmazonClientException;

    UserInfo create(UserInfo userInfo) throws AmazonClientException;

    void deleteUser(String uid, boolean purgeData);

    List<UserKey> createUserKey(String uid, String accessKey, String secretKey);

    /**
     * Keys are deleted by access key alone, with no uid, while createUserKey needs the uid.
     */
    void deleteUserKey(String accessKey);

    Quota getUserQuota(String uid);

    void setUserQuota(String uid, Quota quota);

    void modifyUser(UserInfo userInfo);
}
