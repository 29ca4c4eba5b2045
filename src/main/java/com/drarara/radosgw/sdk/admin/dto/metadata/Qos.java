/*
 * Carries one bucket's upload and download rate limits and the two switches that turn them on, as
 * plain mutable fields with matching accessors. The four-argument constructor fills every field in
 * one call; the no-argument one leaves both rates at 0 and both switches false, which a
 * field-based deserializer can then overwrite.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata;

/**
 * Qos信息
 **/
public class Qos {

    /**
     * Snake_case field names are kept as they stand; a mapper that binds JSON keys to field names
     * relies on them, so renaming a field changes which key it reads.
     */
    private long max_qos_rate_of_upload;

    private long max_qos_rate_of_download;

    private boolean bucket_qos_upload_enable;

    private boolean bucket_qos_download_enable;

    public Qos(long max_qos_rate_of_upload, long max_qos_rate_of_download, boolean bucket_qos_upload_enable, boolean bucket_qos_download_enable) {
        this.max_qos_rate_of_upload = max_qos_rate_of_upload;
        this.max_qos_rate_of_download = max_qos_rate_of_download;
        this.bucket_qos_upload_enable = bucket_qos_upload_enable;
        this.bucket_qos_download_enable = bucket_qos_download_enable;
    }

    public Qos() {

    }

    public long getMax_qos_rate_of_upload() {
        return max_qos_rate_of_upload;
    }

    public void setMax_qos_rate_of_upload(long max_qos_rate_of_upload) {
        this.max_qos_rate_of_upload = max_qos_rate_of_upload;
    }

    public long getMax_qos_rate_of_download() {
        return max_qos_rate_of_download;
    }

    public void setMax_qos_rate_of_download(long max_qos_rate_of_download) {
        this.max_qos_rate_of_download = max_qos_rate_of_download;
    }

    public boolean isBucket_qos_upload_enable() {
        return bucket_qos_upload_enable;
    }

    public void setBucket_qos_upload_enable(boolean bucket_qos_upload_enable) {
        this.bucket_qos_upload_enable = bucket_qos_upload_enable;
    }

    public boolean isBucket_qos_download_enable() {
        return bucket_qos_download_enable;
    }

    public void setBucket_qos_download_enable(boolean bucket_qos_download_enable) {
        this.bucket_qos_download_enable = bucket_qos_download_enable;
    }
}
