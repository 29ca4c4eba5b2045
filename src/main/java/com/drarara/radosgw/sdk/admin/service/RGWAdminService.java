/*
 * Gathers the admin operations of UserService, ObjectLogService, MetadataService,
 * ObjectExtendService, QueryObjectsService and BucketInfoService into one interface, reshaping
 * some signatures. Metadata is passed here as typed MetadataBucket, MetadataBucketInstance and
 * MetadataUser objects. The narrower interfaces instead take type strings and xml text. Only
 * createUser and getUser declare AmazonClientException, but because it is unchecked it can still
 * surface from any method.
 */
package com.drarara.radosgw.sdk.admin.service;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.model.AccessControlList;
import com.amazonaws.services.s3.model.BucketVersioningConfiguration;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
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

import java.util.List;

public interface RGWAdminService {

	/**
	 * Matches UserService.create; the UserInfo overload below carries the whole user record in a
	 * single argument.
	 */
	UserInfo createUser(String uid, String displayName) throws AmazonClientException;

	UserInfo createUser(UserInfo userInfo) throws AmazonClientException;

	UserInfo getUser(String uid) throws AmazonClientException;

	/**
	 * The counts give the number of shards to iterate with getDataLog and getMetadataLog.
	 */
	int getMetaLogShardCount();

	int getDataLogShardCount();

	GetDataLogResult getDataLog(String marker, int shard, int limit);

	GetMetaDataLogResult getMetadataLog(String marker, int shard, int limit);

	List<BucketInstanceLogEntry> getBucketInstanceLog(String marker, int max, String bucketInstance);

	/**
	 * Typed get, put and delete triples for bucket, bucket-instance and user metadata follow: puts
	 * take the whole body object, while gets and deletes take only a name or key.
	 */
	MetadataBucket getBucketMetadata(String bucketName);

	void putBucketMetadata(MetadataBucket bucketBody);

	void deleteBucketMetadata(String bucketName);

	MetadataBucketInstance getBucketInstanceMetadata(String key);

	void putBucketInstanceMetadata(MetadataBucketInstance bucketinstanceBody);

	void deleteBucketInstanceMetadata(String key);

	MetadataUser getUserMetadata(String key);

	void putUserMetadata(MetadataUser userBody);

	void deleteUserMetadata(String key);

	void deleteUser(String uid, boolean purgeData);

	List<UserKey> createUserKey(String uid, String accessKey, String secretKey);
	
	/**
	 * This one-argument overload has no UserService counterpart and takes no key material from the
	 * caller.
	 */
	List<UserKey> createUserKey(String uid);

	void deleteUserKey(String accessKey);

	Quota getUserQuota(String uid);

	void setUserQuota(String uid, Quota quota);

	void modifyUser(UserInfo userInfo);

	void deleteObject(String uid, String bucketName, String key, String versionId);

	/**
	 * Mirror methods repeat ObjectExtendService, except that bucket and bucket-instance metadata
	 * are passed as typed objects instead of xml with separate names.
	 */
	void mirrorDeleteBucketMetadata(String bucketName, String sourceZone);

	void mirrorCreateBucket(String bucketName, String uid);

	void mirrorDeleteUserMetadata(String userId, String sourceZone);

	UserInfo mirrorCreateUser(String uid, String displayName, String email);

	UserInfo mirrorCreateUser(UserInfo userinfo, String sourceZone);

	List<UserKey> mirrorCreateUserKey(String uid, String accessKey, String secretKey, String sourceZone);

	/**
	 * The body object replaces the xml, bucketInstance and bucketName arguments of
	 * ObjectExtendService.mirrorPutBucketInstanceMetadata.
	 */
	void mirrorPutBucketInstanceMetadata(MetadataBucketInstance bucketinstanceBody, String sourceZone);

	/**
	 * Likewise, the body replaces the xml, bucketName and uid arguments of
	 * ObjectExtendService.mirrorPutBucketMetadata.
	 */
	void mirrorPutBucketMetadata(MetadataBucket bucketBody, String sourceZone);

	ObjectMetadata mirrorGetObjectMetadata(String bucketName, String objectName);

	void mirrorSetBucketVersioning(String bucketName, BucketVersioningConfiguration configuration);
	
	void mirrorSetBucketACL(String bucketName, AccessControlList acl);

	void mirrorCompleteMultipart(CompleteMultipartUploadRequest request, long totalSize);

    /**
     * Three overloads follow: a plain query, a query paged by marker and limit, and a QueryBuilder
     * form. The QueryBuilder form puts the query before the bucket name, unlike the other two.
     */
    QueryObjectsInfo queryObjectsByMetadata(String bucketName, String query);

    QueryObjectsInfo queryObjectsByMetadata(String bucketName, String query, String marker,
            int limit);

    QueryObjectsInfo queryObjectsByMetadata(QueryBuilder query, String bucketName, String marker,
            int limit);

    void openMdSearch(String bucketName, String query);

	/**
	 * The Unix attribute and data tag calls match ObjectExtendService, keyed by bucket and object
	 * key.
	 */
	void putUnixAttributeToObject(String bucketName, String key, FileProperty property);
	
	FileProperty getUnixAttributeOfObject(String bucketName, String key);
	
	void putDataTagToObject(String bucketName, String key, int signal);
	
	int getDataTagOfObject(String bucketName, String key);

    List<MdSearchKey> getMdSearch(String bucketName);
    
    /**
     * Named getFlowData in QueryObjectsService.
     */
    List<FlowInfo> getObjectFlowData();

    /**
     * Same signature as BucketInfoService.getBucketInfo.
     */
    BucketInfo getBucketInfo(String bucketName, boolean stats);
}
