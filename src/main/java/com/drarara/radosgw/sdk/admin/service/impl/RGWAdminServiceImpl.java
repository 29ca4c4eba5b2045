/*
 * Implements the RGW admin facade by forwarding each call to one of seven service objects, which
 * the constructor creates from a single RGWPassport. Most methods pass their arguments straight
 * through and return the delegate's result unchanged. The put and mirror-put methods for bucket,
 * bucket instance and user metadata first serialise the DTO to JSON with a new Gson instance. They
 * then pass that JSON along with a fixed section name (bucket, bucket.instance or user) and the
 * key read from the DTO itself. The fields are assigned only in the constructor and nothing is
 * cached between calls.
 */
package com.drarara.radosgw.sdk.admin.service.impl;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.model.AccessControlList;
import com.amazonaws.services.s3.model.BucketVersioningConfiguration;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.google.gson.Gson;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.builder.QueryBuilder;
import com.drarara.radosgw.sdk.admin.dto.BucketInfo;
import com.drarara.radosgw.sdk.admin.dto.FileProperty;
import com.drarara.radosgw.sdk.admin.dto.FlowInfo;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.dto.log.BucketInstanceLogEntry;
import com.drarara.radosgw.sdk.admin.dto.log.GetDataLogResult;
import com.drarara.radosgw.sdk.admin.dto.log.GetMetaDataLogResult;
import com.drarara.radosgw.sdk.admin.dto.metadata.MdSearchKey;
import com.drarara.radosgw.sdk.admin.dto.metadata.QueryObjectsInfo;
import com.drarara.radosgw.sdk.admin.dto.metadata.Quota;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.MetadataBucket;
import com.drarara.radosgw.sdk.admin.dto.metadata.bucket.instance.MetadataBucketInstance;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.MetadataUser;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;
import com.drarara.radosgw.sdk.admin.service.BucketInfoService;
import com.drarara.radosgw.sdk.admin.service.MetadataService;
import com.drarara.radosgw.sdk.admin.service.ObjectExtendService;
import com.drarara.radosgw.sdk.admin.service.ObjectLogService;
import com.drarara.radosgw.sdk.admin.service.QueryObjectsService;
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
     * Every call is forwarded to one of these services, all built from the same passport.
     */
    private UserService userService;
    private ObjectLogService logService;
    private MetadataService metadataService;
    private QueryObjsService queryObjsService;
    private ObjectExtendService objectExtendService;
    private QueryObjectsService queryObjectsService;
    private BucketInfoService bucketInfoService;

    /**
     * Builds every delegate eagerly, in field order. If any service constructor throws
     * AmazonClientException, the facade is never built, so a failure in even the last one, the
     * bucket info service, leaves no usable admin object. All seven receive the same passport
     * reference.
     */
    public RGWAdminServiceImpl(RGWPassport passport) throws AmazonClientException {
        this.userService = new UserServiceImpl(passport);
        this.logService = new ObjectLogServiceImpl(passport);
        this.metadataService = new MetadataServiceImpl(passport);
        this.queryObjsService = new QueryObjsServiceImpl(passport);
        this.objectExtendService = new ObjectExtendServiceImpl(passport);
        this.queryObjectsService = new QueryObjectsServiceImpl(passport);
        this.bucketInfoService = new BucketInfoServiceImpl(passport);
    }

    @Override
    public UserInfo createUser(String uid, String displayName) throws AmazonClientException {
        return userService.create(uid, displayName);
    }

    @Override
    public UserInfo getUser(String uid) throws AmazonClientException {
        return userService.get(uid);
    }

    /**
     * Overload that takes a whole UserInfo instead of just an id and display name; both forms go
     * to userService.create.
     */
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

    /**
     * The marker, shardId and entry limit reach the log service unchanged; the two count methods
     * above report the shard counts the log service gives.
     */
    @Override
    public GetDataLogResult getDataLog(String marker, int shardId, int maxEnt) {
        return logService.getDataLog(marker, shardId, maxEnt);
    }

    @Override
    public GetMetaDataLogResult getMetadataLog(String marker, int shardId, int maxEnt) {
        return logService.getMetadataLog(marker, shardId, maxEnt);
    }

    @Override
    public List<BucketInstanceLogEntry> getBucketInstanceLog(String marker, int maxEnt, String instance) {
        return logService.getBucketInstanceLog(marker, maxEnt, instance);
    }

    @Override
    public MetadataBucket getBucketMetadata(String bucket) {
        return metadataService.getBucketMetadata(bucket);
    }

    /**
     * Serialises the whole MetadataBucket and stores it under section bucket, keyed by
     * metadataBucket.getKey(); deleteBucketMetadata below uses the same section name with a plain
     * bucket name as key.
     */
    @Override
    public void putBucketMetadata(MetadataBucket metadataBucket) {
        String jsonString = new Gson().toJson(metadataBucket);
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

    /**
     * Follows the same pattern with section bucket.instance, which matches the section used by
     * deleteBucketInstanceMetadata and mirrorPutBucketInstanceMetadata.
     */
    @Override
    public void putBucketInstanceMetadata(MetadataBucketInstance metadataBucketInstance) {
        String jsonString = new Gson().toJson(metadataBucketInstance);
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

    /**
     * Follows the same pattern with section user, paired with deleteUserMetadata below.
     */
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

    /**
     * Makes the same call as the three-argument form, with accessKey and secretKey both null.
     */
    @Override
    public List<UserKey> createUserKey(String userId) {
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

    public List<S3ObjectSummary> queryObjectsByMetadataPaged(long pageNum, long maxPageSize, Map<String, String> userMetadata) {
        return queryObjsService.queryObjectsByMetadataPaged(pageNum, maxPageSize, userMetadata);
    }

    /**
     * Forwards to the keyword search, which builds its own map from the list and returns null for
     * a missing or 404 reply.
     */
    public List<S3ObjectSummary> queryObjectsFuzzilyByMetadataPaged(long pageNum, long maxPageSize, List<String> userMetadata) {
        return queryObjsService.queryObjectsFuzzilyByMetadataPaged(pageNum, maxPageSize, userMetadata);
    }

    /**
     * This method and the mirror calls below all go to objectExtendService, and their String
     * timestamps pass through without being parsed here.
     */
    @Override
    public void deleteObject(String bucketName, String key, String versionId, String timeStamp) {
        objectExtendService.deleteObject(bucketName, key, versionId, timeStamp);
    }

    @Override
    public void mirrorDeleteBucketMetadata(String bucketName, String timeStamp) {
        objectExtendService.mirrorDeleteBucketMetadata(bucketName, timeStamp);
    }

    @Override
    public void mirrorCreateBucket(String bucketName, String timeStamp) {
        objectExtendService.mirrorCreateBucket(bucketName, timeStamp);
    }

    @Override
    public void mirrorDeleteUserMetadata(String userId, String timeStamp) {
        objectExtendService.mirrorDeleteUserMetadata(userId, timeStamp);
    }

    @Override
    public UserInfo mirrorCreateUser(String userId, String displayName, String timeStamp) {
        return objectExtendService.mirrorCreateUser(userId, displayName, timeStamp);
    }

    @Override
    public UserInfo mirrorCreateUser(UserInfo userInfo, String timeStamp) {
        return objectExtendService.mirrorCreateUser(userInfo, timeStamp);
    }

    @Override
    public List<UserKey> mirrorCreateUserKey(String userId, String accessKey, String secretKey, String timeStamp) {
        return objectExtendService.mirrorCreateUserKey(userId, accessKey, secretKey, timeStamp);
    }

    /**
     * Serialises the DTO the same way as putBucketInstanceMetadata but hands the JSON and
     * timestamp to the extension service, so the plain and mirror paths send the same JSON shape
     * under the same section name.
     */
    @Override
    public void mirrorPutBucketInstanceMetadata(MetadataBucketInstance metadataBucketInstance, String timeStamp) {
        String jsonString = new Gson().toJson(metadataBucketInstance);
        objectExtendService.mirrorPutBucketInstanceMetadata("bucket.instance", metadataBucketInstance.getKey(), jsonString, timeStamp);
    }

    /**
     * Mirror counterpart of putBucketMetadata, using section bucket and the DTO key plus the
     * timestamp.
     */
    @Override
    public void mirrorPutBucketMetadata(MetadataBucket metadataBucket, String timeStamp) {
        String jsonString = new Gson().toJson(metadataBucket);
        objectExtendService.mirrorPutBucketMetadata("bucket", metadataBucket.getKey(), jsonString, timeStamp);
    }

    @Override
    public ObjectMetadata mirrorGetObjectMetadata(String bucketName, String key) {
        return objectExtendService.mirrorGetObjectMetadata(bucketName, key);
    }

    @Override
    public void mirrorSetBucketVersioning(String bucketName, BucketVersioningConfiguration configuration) {
        objectExtendService.mirrorSetBucketVersioning(bucketName, configuration);
    }

    @Override
    public void mirrorSetBucketACL(String bucketName, AccessControlList acl) {
        objectExtendService.mirrorSetBucketACL(bucketName, acl);
    }

    /**
     * Here the timestamp is a long, unlike the String timestamps of the other mirror calls; it is
     * passed on unchanged.
     */
    @Override
    public void mirrorCompleteMultipart(CompleteMultipartUploadRequest request, long timeStamp) {
        objectExtendService.mirrorCompleteMultipart(request, timeStamp);
    }

    /**
     * All three queryObjectsByMetadata overloads end in queryObjectsService.queryObjects; this one
     * passes only the bucket and the query string.
     */
    @Override
    public QueryObjectsInfo queryObjectsByMetadata(String bucketName, String query) {
        return queryObjectsService.queryObjects(bucketName, query);
    }

    @Override
    public QueryObjectsInfo queryObjectsByMetadata(String bucketName, String query, String marker, int limit) {
        return queryObjectsService.queryObjects(bucketName, query, marker, limit);
    }

    /**
     * Converts the builder to its query string with getQuery before delegating, so it ends in the
     * same call as the string overload above. In this overload the builder comes first and the
     * bucket second.
     */
    @Override
    public QueryObjectsInfo queryObjectsByMetadata(QueryBuilder query, String bucketName, String marker, int limit) {
        return queryObjectsService.queryObjects(bucketName, query.getQuery(), marker, limit);
    }

    /**
     * Metadata-search setup and lookup go to queryObjectsService, not to metadataService.
     */
    @Override
    public void openMdSearch(String bucketName, String query) {
        queryObjectsService.openMdSearch(bucketName, query);
    }

    @Override
    public List<MdSearchKey> getMdSearch(String bucketName) {
        return queryObjectsService.getMdSearch(bucketName);
    }

    /**
     * Unix attributes and data tags are both stored and read through the extension service; the
     * int signal is passed unchanged.
     */
    @Override
    public void putUnixAttributeToObject(String bucketName, String key, FileProperty property) {
        objectExtendService.putUnixAttributeToObject(bucketName, key, property);
    }

    @Override
    public FileProperty getUnixAttributeOfObject(String bucketName, String key) {
        return objectExtendService.getUnixAttributeOfObject(bucketName, key);
    }

    @Override
    public void putDataTagToObject(String bucketName, String key, int signal) {
        objectExtendService.putDataTagToObject(bucketName, key, signal);
    }

    @Override
    public int getDataTagOfObject(String bucketName, String key) {
        return objectExtendService.getDataTagOfObject(bucketName, key);
    }

    /**
     * Flow data comes from queryObjectsService.getFlowData, whose name differs from this facade
     * method.
     */
    @Override
    public List<FlowInfo> getObjectFlowData() {
        return queryObjectsService.getFlowData();
    }

    @Override
    public BucketInfo getBucketInfo(String bucketName, boolean stats) {
        // The stats flag goes to the bucket info service unchanged, along with the bucket name.
        return bucketInfoService.getBucketInfo(bucketName, stats);
    }
}
