/*
 * Carries an append-style write request: the base put request holds bucket, key, content and
 * encryption settings, and this class adds the byte position to append at and a requester-pays
 * flag. Each with* override passes its value to the matching base setter and returns the result
 * typed as AppendObjectRequest, so a fluent chain keeps access to withPosition and
 * withRequesterPays. Only position and isRequesterPays live here, which is why clone must set them
 * itself after copying the base fields.
 */
package com.amazonaws.services.s3.model;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;

public class AppendObjectRequest extends AbstractPutObjectRequest implements Serializable {
    /**
     * Starts false; clone copies it through withRequesterPays.
     */
    private boolean isRequesterPays;
    /**
     * Boxed, so it can be null; the redirect-location constructor never sets it, and it stays null
     * until setPosition or withPosition is called.
     */
    private Long position;

    /**
     * The base class is built first, then the position is stored; passing null here is accepted.
     */
    public AppendObjectRequest(String bucketName, String key, File file, Long position) {
        super(bucketName, key, file);
        this.position = position;
    }

    /**
     * Leaves position null, so a request built this way has no append position unless one is set
     * later.
     */
    public AppendObjectRequest(String bucketName, String key, String redirectLocation) {
        super(bucketName, key, redirectLocation);
    }

    /**
     * Stream form; the metadata goes to the base class alongside the stream, and the position is
     * stored here.
     */
    public AppendObjectRequest(String bucketName, String key, InputStream input, ObjectMetadata metadata, Long position) {
        super(bucketName, key, input, metadata);
        this.position = position;
    }

    /**
     * The clone is a separate object, so changing its position or requester-pays flag afterwards
     * does not touch this request.
     */
    public AppendObjectRequest clone() {
        // The clone is rebuilt from bucket, key, file and position, then copyPutObjectBaseTo
        // copies the shared base fields; isRequesterPays is carried over last.
        return this.copyPutObjectBaseTo(new AppendObjectRequest(this.getBucketName(), this.getKey(), this.getFile(), this.position)).withRequesterPays(this.isRequesterPays);
    }

    public AppendObjectRequest withBucketName(String bucketName) {
        return super.withBucketName(bucketName);
    }

    public AppendObjectRequest withKey(String key) {
        return super.withKey(key);
    }

    public AppendObjectRequest withStorageClass(String storageClass) {
        return super.withStorageClass(storageClass);
    }

    public AppendObjectRequest withStorageClass(StorageClass storageClass) {
        return super.withStorageClass(storageClass);
    }

    public AppendObjectRequest withFile(File file) {
        return super.withFile(file);
    }

    public AppendObjectRequest withMetadata(ObjectMetadata metadata) {
        return super.withMetadata(metadata);
    }

    public AppendObjectRequest withCannedAcl(CannedAccessControlList cannedAcl) {
        return super.withCannedAcl(cannedAcl);
    }

    public AppendObjectRequest withAccessControlList(AccessControlList accessControlList) {
        return super.withAccessControlList(accessControlList);
    }

    public AppendObjectRequest withInputStream(InputStream inputStream) {
        return super.withInputStream(inputStream);
    }

    public AppendObjectRequest withRedirectLocation(String redirectLocation) {
        return super.withRedirectLocation(redirectLocation);
    }

    public AppendObjectRequest withSSECustomerKey(SSECustomerKey sseKey) {
        return super.withSSECustomerKey(sseKey);
    }

    @Deprecated
    public AppendObjectRequest withProgressListener(ProgressListener progressListener) {
        return super.withProgressListener(progressListener);
    }

    public AppendObjectRequest withSSEAwsKeyManagementParams(SSEAwsKeyManagementParams sseAwsKeyManagementParams) {
        return super.withSSEAwsKeyManagementParams(sseAwsKeyManagementParams);
    }

    public boolean isRequesterPays() {
        return this.isRequesterPays;
    }

    public void setRequesterPays(boolean isRequesterPays) {
        this.isRequesterPays = isRequesterPays;
    }

    /**
     * Returns this so calls chain, e.g. new AppendObjectRequest(b, k, f,
     * 0L).withRequesterPays(true).withPosition(1024L) ends with position 1024.
     */
    public AppendObjectRequest withRequesterPays(boolean isRequesterPays) {
        this.setRequesterPays(isRequesterPays);
        return this;
    }

    public Long getPosition() {
        return this.position;
    }

    /**
     * Overwrites any value given to a constructor; null clears it.
     */
    public void setPosition(Long position) {
        this.position = position;
    }

    public AppendObjectRequest withPosition(Long position) {
        this.setPosition(position);
        return this;
    }
}
