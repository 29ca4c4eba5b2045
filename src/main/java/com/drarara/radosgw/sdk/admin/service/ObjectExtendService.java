/*
 * Declares bucket, object and user operations beyond plain S3 client calls. These cover deletes of
 * a given object version for a uid, a family of mirror operations and per-object extras. The
 * mirror operations replay users, keys, bucket metadata, versioning, ACLs and multipart
 * completion. The extras are appends, Unix file attributes and an integer data tag. Several mirror
 * methods also take a sourceZone string.
 */
package com.drarara.radosgw.sdk.admin.service;

import com.amazonaws.services.s3.model.AccessControlList;
import com.amazonaws.services.s3.model.BucketVersioningConfiguration;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.drarara.radosgw.sdk.admin.dto.FileProperty;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;

import java.io.InputStream;
import java.util.List;

public interface ObjectExtendService {

	public void deleteObject(String uid, String bucketName, String key, String versionId);

	public void mirrorDeleteBucketMetadata(String bucketName, String sourceZone);
	
	public void mirrorCreateBucket(String bucketName, String uid);

	public void mirrorDeleteUserMetadata(String userId, String sourceZone);

	public UserInfo mirrorCreateUser(String uid, String displayName, String email);

	public List<UserKey> mirrorCreateUserKey(String uid, String accessKey, String secretKey, String sourceZone);

	/**
	 * Unlike the RGWAdminService form, which takes a MetadataBucketInstance object, this takes the
	 * metadata as an xml string with the instance and bucket names given separately.
	 */
	public void mirrorPutBucketInstanceMetadata(String xml, String bucketInstance, String bucketName, String sourceZone);

	public void mirrorPutBucketMetadata(String xml, String bucketName, String uid, String sourceZone);

	public ObjectMetadata mirrorGetObjectMetadata(String bucketName, String key);

	public void mirrorSetBucketVersioning(String bucketName, BucketVersioningConfiguration configuration);
	
	public void mirrorSetBucketACL(String bucketName, AccessControlList acl);

	/**
	 * totalSize travels apart from the S3 completion request, which itself holds only the bucket,
	 * key, upload id and part ETags.
	 */
	public void mirrorCompleteMultipart(CompleteMultipartUploadRequest request, long totalSize);

	/**
	 * Overload taking a whole UserInfo plus a sourceZone, instead of separate uid, display name
	 * and email.
	 */
	public UserInfo mirrorCreateUser(UserInfo userInfo, String sourceZone);
	
	/**
	 * offset is a boxed Long rather than a long, so the signature admits null.
	 */
	public void appendObject(String bucketName, String key, Long offset, InputStream is);
	
	/**
	 * Works paired with getUnixAttributeOfObject on the same bucket and key.
	 */
	public void putUnixAttributeToObject(String bucketName, String key, FileProperty property);
	
	public FileProperty getUnixAttributeOfObject(String bucketName, String key);
	
	/**
	 * The tag is a plain int, and getDataTagOfObject returns the same int type for the same bucket
	 * and key.
	 */
	public void putDataTagToObject(String bucketName, String key, int signal);
	
	public int getDataTagOfObject(String bucketName, String key);
	
}
