/*
 * Mirror-side and extended object operations over the shared client. Each method builds one
 * request object from its arguments, and either runs it with a matching response handler and
 * returns what that handler produces, or runs it with the handler-less execRequest and returns
 * nothing. Most mirror calls carry the caller's timeStamp into the request unchanged. The methods
 * keep no state of their own, so their order matters only to the server.
 */
package com.drarara.radosgw.sdk.admin.service.impl;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.model.AccessControlList;
import com.amazonaws.services.s3.model.BucketVersioningConfiguration;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.dto.FileProperty;
import com.drarara.radosgw.sdk.admin.dto.UserInfo;
import com.drarara.radosgw.sdk.admin.dto.metadata.user.UserKey;
import com.drarara.radosgw.sdk.admin.request.impl.AppendObjectRequest;
import com.drarara.radosgw.sdk.admin.request.impl.CreateMirrorBucketRequest;
import com.drarara.radosgw.sdk.admin.request.impl.CreateMirrorUserKeyRequest;
import com.drarara.radosgw.sdk.admin.request.impl.CreateMirrorUserRequest;
import com.drarara.radosgw.sdk.admin.request.impl.DeleteMirrorBucketMetadataRequest;
import com.drarara.radosgw.sdk.admin.request.impl.DeleteMirrorObjectRequest;
import com.drarara.radosgw.sdk.admin.request.impl.DeleteMirrorUserMetadataRequest;
import com.drarara.radosgw.sdk.admin.request.impl.GetDataTagToObjectRequest;
import com.drarara.radosgw.sdk.admin.request.impl.GetMirrorObjectMetadataRequest;
import com.drarara.radosgw.sdk.admin.request.impl.GetUnixAttributeToObjectRequest;
import com.drarara.radosgw.sdk.admin.request.impl.PostMirrorMultipartCompleteRequest;
import com.drarara.radosgw.sdk.admin.request.impl.PutMirrorMetadataRequest;
import com.drarara.radosgw.sdk.admin.request.impl.SetDataTagToObjectRequest;
import com.drarara.radosgw.sdk.admin.request.impl.SetMirrorBucketACLRequest;
import com.drarara.radosgw.sdk.admin.request.impl.SetMirrorBucketVersioningRequest;
import com.drarara.radosgw.sdk.admin.request.impl.SetUnixAttributeToObjectRequest;
import com.drarara.radosgw.sdk.admin.response.CreateMirrorBucketResponse;
import com.drarara.radosgw.sdk.admin.response.CreateUserKeyResponse;
import com.drarara.radosgw.sdk.admin.response.DeleteMirrorBucketMetadataResponse;
import com.drarara.radosgw.sdk.admin.response.DeleteMirrorObjcetResponse;
import com.drarara.radosgw.sdk.admin.response.GetDataTagOfObjectResponse;
import com.drarara.radosgw.sdk.admin.response.GetMirrorObjectMetadataResponse;
import com.drarara.radosgw.sdk.admin.response.GetUnixAttributeOfObjectResponse;
import com.drarara.radosgw.sdk.admin.response.UserInfoResponseHandler;
import com.drarara.radosgw.sdk.admin.service.ObjectExtendService;

import java.io.InputStream;
import java.util.List;

public class ObjectExtendServiceImpl extends AbstractAdminService implements ObjectExtendService {
    public ObjectExtendServiceImpl(RGWPassport passport) throws AmazonClientException {
        super(passport);
    }

    /**
     * 删除对象
     * @throws AmazonClientException
     * 
     */
    @Override
    public void deleteObject(String bucket, String objectKey, String versionId, String timeStamp) {
        // versionId and timeStamp go into the request unchanged; the DeleteMirrorObjcetResponse
        // handler's result is dropped.
        DeleteMirrorObjectRequest request = new DeleteMirrorObjectRequest(bucket, objectKey, versionId, timeStamp);
        getClient().execRequest(request,new DeleteMirrorObjcetResponse());
    }

    /**
     * 删除桶的metadata
     * @throws AmazonClientException
     */
    @Override
    public void mirrorDeleteBucketMetadata(String bucketName, String timeStamp) {
        // Unlike the user metadata delete below, this runs with a dedicated handler, whose result
        // is dropped.
        DeleteMirrorBucketMetadataRequest request = new DeleteMirrorBucketMetadataRequest(bucketName, timeStamp);
        getClient().execRequest(request,new DeleteMirrorBucketMetadataResponse());
    }

    /**
     * 创建bucket
     * @throws AmazonClientException
     */
    @Override
    public void mirrorCreateBucket(String bucketName, String timeStamp) {
        // The CreateMirrorBucketResponse handler's result is not returned, so the caller gets no
        // bucket details.
        CreateMirrorBucketRequest request = new CreateMirrorBucketRequest(bucketName, timeStamp);
        getClient().execRequest(request,new CreateMirrorBucketResponse());
    }

    @Override
    public void mirrorDeleteUserMetadata(String userId, String timeStamp) {
        // Runs without a handler, in contrast to the bucket metadata delete above.
        DeleteMirrorUserMetadataRequest request = new DeleteMirrorUserMetadataRequest(userId, timeStamp);
        getClient().execRequest(request);
    }

    @Override
    public UserInfo mirrorCreateUser(String userId, String displayName, String timeStamp) {
        // The UserInfoResponseHandler turns the reply into the returned UserInfo.
        CreateMirrorUserRequest request = new CreateMirrorUserRequest(userId, displayName, timeStamp);
        // Returns what the handler yields; the overload further down sends a whole UserInfo
        // instead of an id and display name.
        return getClient().execRequest(request, new UserInfoResponseHandler());
    }

    @Override
    public List<UserKey> mirrorCreateUserKey(String userId, String accessKey, String secretKey, String timeStamp) {
        // Both keys are supplied by the caller rather than generated; the reply becomes a list of
        // UserKey.
        CreateMirrorUserKeyRequest request = new CreateMirrorUserKeyRequest(userId, accessKey, secretKey, timeStamp);
        return getClient().execRequest(request, new CreateUserKeyResponse());
    }

    @Override
    public void mirrorPutBucketInstanceMetadata(String section, String name,
            String jsonString, String timeStamp) {
        // Builds the same PutMirrorMetadataRequest as mirrorPutBucketMetadata below. Which
        // metadata is written depends on the section argument, not on this method's name.
        PutMirrorMetadataRequest request = new PutMirrorMetadataRequest(section, name,
                jsonString, timeStamp);
        getClient().execRequest(request);
    }

    @Override
    public void mirrorPutBucketMetadata(String section, String name, String jsonString,
            String timeStamp) {
        // Same body as mirrorPutBucketInstanceMetadata; the caller's section decides whether
        // bucket or instance metadata is targeted.
        PutMirrorMetadataRequest request = new PutMirrorMetadataRequest(section, name,
                jsonString, timeStamp);
        getClient().execRequest(request);
    }

    @Override
    public ObjectMetadata mirrorGetObjectMetadata(String bucketName, String key) {
        GetMirrorObjectMetadataRequest request = new GetMirrorObjectMetadataRequest(bucketName, key);
        // The reply is turned into an S3 ObjectMetadata by GetMirrorObjectMetadataResponse.
        return getClient().execRequest(request, new GetMirrorObjectMetadataResponse());
    }

    @Override
    public void mirrorSetBucketVersioning(String bucketName, BucketVersioningConfiguration versioningConfiguration) {
        // The versioning configuration object is handed to the request as is.
        SetMirrorBucketVersioningRequest request = new SetMirrorBucketVersioningRequest(bucketName, versioningConfiguration);
        getClient().execRequest(request);
    }

    @Override
    public void mirrorSetBucketACL(String bucketName, AccessControlList accessControlList) {
        // The ACL object is handed to the request as is; no result comes back.
        SetMirrorBucketACLRequest request = new SetMirrorBucketACLRequest(bucketName,accessControlList);
        getClient().execRequest(request);
    }

    @Override
    public void mirrorCompleteMultipart(CompleteMultipartUploadRequest completeMultipartUploadRequest,long timeStamp) {
        // The timeStamp is a long here, while the other mirror methods take it as a String.
        PostMirrorMultipartCompleteRequest request = new PostMirrorMultipartCompleteRequest(completeMultipartUploadRequest,timeStamp);
        getClient().execRequest(request);
    }

    @Override
    public UserInfo mirrorCreateUser(UserInfo userInfo, String timeStamp) {
        // Overload of mirrorCreateUser that takes a full UserInfo; the reply goes through the same
        // handler.
        CreateMirrorUserRequest request = new CreateMirrorUserRequest(userInfo,timeStamp);
        return getClient().execRequest(request, new UserInfoResponseHandler());
    }

    @Override
    public void appendObject(String bucket, String key, Long position, InputStream inputStream) {
        // position is a boxed Long and the stream is handed to the request unread; this method
        // neither reads nor closes it.
        AppendObjectRequest appendObjectRequest = new AppendObjectRequest(bucket,key,position,inputStream);
        getClient().execRequest(appendObjectRequest);
    }

    @Override
    public void putUnixAttributeToObject(String bucket, String key, FileProperty fileProperty) {
        // Writes the FileProperty onto the object; getUnixAttributeOfObject reads it back.
        SetUnixAttributeToObjectRequest setUnixAttributeToObjectRequest = new SetUnixAttributeToObjectRequest(bucket, key, fileProperty);
        getClient().execRequest(setUnixAttributeToObjectRequest);
    }

    @Override
    public FileProperty getUnixAttributeOfObject(String bucket, String key) {
        GetUnixAttributeToObjectRequest getUnixAttributeToObjectRequest = new GetUnixAttributeToObjectRequest(bucket,key);
        // The GetUnixAttributeOfObjectResponse handler rebuilds the FileProperty from the reply.
        return getClient().execRequest(getUnixAttributeToObjectRequest, new GetUnixAttributeOfObjectResponse());
    }

    @Override
    public void putDataTagToObject(String bucket, String key, int tag) {
        // The tag is an int set on the object; getDataTagOfObject reads it back.
        SetDataTagToObjectRequest setDataTagToObjectRequest = new SetDataTagToObjectRequest(bucket,key,tag);
        getClient().execRequest(setDataTagToObjectRequest);
    }

    @Override
    public int getDataTagOfObject(String bucket, String key) {
        GetDataTagToObjectRequest getDataTagToObjectRequest = new GetDataTagToObjectRequest(bucket,key);
        // The handler's result is returned as the int tag.
        return getClient().execRequest(getDataTagToObjectRequest, new GetDataTagOfObjectResponse());
    }

}
