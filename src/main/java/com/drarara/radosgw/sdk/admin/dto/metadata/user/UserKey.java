/*
 * One access key and secret key pair of a user, read from the JSON keys access_key and secret_key.
 * The constructor leaves user null.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.user;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的一对访问密钥
 */
public class UserKey {
    private String user;
    @SerializedName("access_key")
    private String accessKey;
    @SerializedName("secret_key")
    private String secretKey;

    public UserKey(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String getUser() {
        return user;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
