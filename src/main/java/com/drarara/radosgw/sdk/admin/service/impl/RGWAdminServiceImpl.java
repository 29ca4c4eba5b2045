package com.drarara.radosgw.sdk.admin.service.impl;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.dto.log.BucketInstanceLogEntry;
import com.drarara.radosgw.sdk.admin.dto.log.GetDataLogResult;
import com.drarara.radosgw.sdk.admin.dto.log.GetMetaDataLogResult;
import com.drarara.radosgw.sdk.admin.dto.metadata.Quota;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.MetadataBucket;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.instance.MetadataBucketInstance;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.MetadataUser;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;
import com.drarara.radosgw.sdk.admin.service.MetadataService;
import com.drarara.radosgw.sdk.admin.service.ObjectLogService;
import com.drarara.radosgw.sdk.admin.service.QueryObjsService;
import com.drarara.radosgw.sdk.admin.service.RGWAdminService;
import com.drarara.radosgw.sdk.admin.service.UserService;

import java.util.List;
import java.util.Map;

/**
 * RGW 管理相关操作实现
 */
public class RGWAdminServiceImpl implements RGWAdminService {

    /**
     * Every call is forwarded to one of these four services, all built from the same passport.
     */
    private UserService userService;
    private ObjectLogService logService;
    private MetadataService metadataService;
    private QueryObjsService queryObjsService;

    /**
     * Each sub-service is created here, so a failure building any one of them makes the whole
     * constructor throw.
     */
    public RGWAdminServiceImpl(RGWPassport passport) throws AmazonClientException {
        this.userService = new UserServiceImpl(passport);
        this.logService = new ObjectLogServiceImpl(passport);
        this.metadataService = new MetadataServiceImpl(passport);
        this.queryObjsService = new QueryObjsServiceImpl(passport);
    }

    @Override
    public UserInfo createUser(String uid, String displayName) throws AmazonClientException {
        return userService.create(uid, displayName);
    }

    @Override
    public UserInfo getUser(String uid) throws AmazonClientException {
        return userService.get(uid);
    }

    @Override
    public UserInfo createUser(UserInfo userInfo) throws AmazonClientException {
        return userService.create(userInfo);
    }

    @Override
    public int getMetaLogShardCount() {
        return logService.getMetaLogShardCount();
    }

    @Override
    public int getDataLogShardCount() {
        return logService.getDataLogShardCount();
    }

    @Override
    public GetDataLogResult getDataLog(String marker, int maxEnt, int shardId) {
        return logService.getDataLog(marker, maxEnt, shardId);
    }

    @Override
    public GetMetaDataLogResult getMetadataLog(String marker, int maxEnt, int shardId) {
        return logService.getMetadataLog(marker, maxEnt, shardId);
    }

    @Override
    public List<BucketInstanceLogEntry> getBucketInstanceLog(String marker, int maxEnt, String instance) {
        return logService.getBucketInstanceLog(marker, maxEnt, instance);
    }

    @Override
    public MetadataBucket getBucketMetadata(String bucket) {
        return metadataService.getBucketMetadata(bucket);
    }

    @Override
    public void putBucketMetadata(MetadataBucket metadataBucket) {
        // The bucket is sent as JSON under its own key, so getKey must be set or the write has no
        // target.
        String jsonString = new Gson().toJson(metadataBucket);
        // The section name bucket selects the metadata type; the instance and user methods use
        // bucket.instance and user.
        metadataService.putMetadata("bucket", metadataBucket.getKey(), jsonString);
    }

    @Override
    public void deleteBucketMetadata(String bucket) {
        metadataService.deleteMetadata("bucket", bucket);
    }

    @Override
    public MetadataBucketInstance getBucketInstanceMetadata(String bucketInstance) {
        return metadataService.getBucketInstanceMetadata(bucketInstance);
    }

    @Override
    public void putBucketInstanceMetadata(MetadataBucketInstance metadataBucketInstance) {
        String jsonString = new Gson().toJson(metadataBucketInstance);
        // Uses the instance key, not the bucket name, as the target of the write.
        metadataService.putMetadata("bucket.instance", metadataBucketInstance.getKey(), jsonString);
    }

    @Override
    public void deleteBucketInstanceMetadata(String bucketInstance) {
        metadataService.deleteMetadata("bucket.instance", bucketInstance);
    }

    @Override
    public MetadataUser getUserMetadata(String user) {
        return metadataService.getUserMetadata(user);
    }

    @Override
    public void putUserMetadata(MetadataUser metadataUser) {
        String jsonString = new Gson().toJson(metadataUser);
        metadataService.putMetadata("user", metadataUser.getKey(), jsonString);
    }

    @Override
    public void deleteUserMetadata(String user) {
        metadataService.deleteMetadata("user", user);
    }

    @Override
    public void deleteUser(String userId, boolean purge) {
        userService.deleteUser(userId, purge);
    }

    @Override
    public List<UserKey> createUserKey(String userId, String accessKey, String secretKey) {
        return userService.createUserKey(userId, accessKey, secretKey);
    }

    @Override
    public List<UserKey> createUserKey(String userId) {
        // Passing null for both keys is how a random key pair is requested.
        return userService.createUserKey(userId, null, null);
    }

    @Override
    public void deleteUserKey(String accessKey) {
        userService.deleteUserKey(accessKey);
    }

    @Override
    public Quota getUserQuota(String userId) {
        return userService.getUserQuota(userId);
    }

    @Override
    public void setUserQuota(String userId, Quota quota) {
        userService.setUserQuota(userId, quota);
    }

    @Override
    public void modifyUser(UserInfo userInfo) {
        userService.modifyUser(userInfo);
    }

    @Override
    public List<S3ObjectSummary> queryObjectsByMetadataPaged(long pageNum, long maxPageSize, Map<String, String> userMetadata) {
        // Passes through unchanged, so the caller's map still gains the wildcard, from and size
        // entries.
        return queryObjsService.queryObjectsByMetadataPaged(pageNum, maxPageSize, userMetadata);
    }

    @Override
    public List<S3ObjectSummary> queryObjectsFuzzilyByMetadataPaged(long pageNum, long maxPageSize, List<String> userMetadata) {
        return queryObjsService.queryObjectsFuzzilyByMetadataPaged(pageNum, maxPageSize, userMetadata);
    }
}
