/*
 * Carries out user administration for one passport. Each operation is paired with a request object
 * and, where a result is read, a response handler. Every method takes the shared client from the
 * base class and calls execRequest, so signing and transport stay in that client. Create, get, key
 * and quota reads return what their handler parses. The delete methods run a handler but return
 * nothing, and setting a quota or modifying a user passes no handler at all.
 */
package com.drarara.radosgw.sdk.admin.service.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.dto.metadata.Quota;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;
import com.drarara.radosgw.sdk.admin.request.impl.CreateUserKeyRequest;
import com.drarara.radosgw.sdk.admin.request.impl.CreateUserRequest;
import com.drarara.radosgw.sdk.admin.request.impl.DeleteUserKeyRequest;
import com.drarara.radosgw.sdk.admin.request.impl.DeleteUserRequest;
import com.drarara.radosgw.sdk.admin.request.impl.GetUserInfoRequest;
import com.drarara.radosgw.sdk.admin.request.impl.GetUserQuotaRequest;
import com.drarara.radosgw.sdk.admin.request.impl.ModifyUserRequest;
import com.drarara.radosgw.sdk.admin.request.impl.SetUserQuotaRequest;
import com.drarara.radosgw.sdk.admin.response.CreateUserKeyResponse;
import com.drarara.radosgw.sdk.admin.response.DeleteUserKeyResponse;
import com.drarara.radosgw.sdk.admin.response.DeleteUserResponse;
import com.drarara.radosgw.sdk.admin.response.GetUserQuotaResponseHandler;
import com.drarara.radosgw.sdk.admin.response.UserInfoResponseHandler;
import com.drarara.radosgw.sdk.admin.service.UserService;

import java.util.List;

/**
 * 用户服务接口的实现类
 * 
 */
public class UserServiceImpl extends AbstractAdminService implements UserService {

    public UserServiceImpl(RGWPassport passport) throws AmazonClientException {
        super(passport);
    }

    @Override
    public UserInfo create(String uid, String displayName) throws AmazonClientException {
        CreateUserRequest request = new CreateUserRequest(uid, displayName);
        // The same handler parses the reply for both create forms and for get, so all three return
        // a UserInfo.
        return getClient().execRequest(request, new UserInfoResponseHandler());
    }

    @Override
    public UserInfo get(String uid) throws AmazonClientException {
        GetUserInfoRequest request = new GetUserInfoRequest(uid);
        return getClient().execRequest(request, new UserInfoResponseHandler());
    }

    @Override
    public UserInfo create(UserInfo userInfo) throws AmazonClientException {
        // Builds the request from a whole UserInfo instead of an id and a display name.
        CreateUserRequest request = new CreateUserRequest(userInfo);
        return getClient().execRequest(request, new UserInfoResponseHandler());
    }

    @Override
    public void deleteUser(String uid, boolean purgeData) {
        DeleteUserRequest request = new DeleteUserRequest(uid, purgeData);
        getClient().execRequest(request, new DeleteUserResponse());
    }

    @Override
    public List<UserKey> createUserKey(String uid, String accessKey, String secretKey) {
        CreateUserKeyRequest request = new CreateUserKeyRequest(uid, accessKey, secretKey);
        // Returns the key list the handler parses from the reply.
        return getClient().execRequest(request, new CreateUserKeyResponse());
    }

    @Override
    public void deleteUserKey(String accessKey) {
        DeleteUserKeyRequest request = new DeleteUserKeyRequest(accessKey);
        // Only the access key identifies the pair, so no uid is needed to remove it.
        getClient().execRequest(request, new DeleteUserKeyResponse());
    }

    @Override
    public Quota getUserQuota(String uid) {
        GetUserQuotaRequest request = new GetUserQuotaRequest(uid);
        return getClient().execRequest(request, new GetUserQuotaResponseHandler());
    }

    @Override
    public void setUserQuota(String uid, Quota quota) {
        SetUserQuotaRequest request = new SetUserQuotaRequest(uid, quota);
        // Runs without a response handler, so nothing is returned to the caller.
        getClient().execRequest(request);
    }

    @Override
    public void modifyUser(UserInfo userInfo) {
        ModifyUserRequest request = new ModifyUserRequest(userInfo);
        // Like the quota set, runs with no handler and returns nothing.
        getClient().execRequest(request);
    }
}
