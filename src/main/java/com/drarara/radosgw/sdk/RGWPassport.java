/*
 * Holds the gateway endpoint and the key pair used to sign requests, with value equality over all
 * three fields.
 */
package com.drarara.radosgw.sdk;

import java.util.Arrays;

/**
 * 访问rgw的凭证：网关地址及签名所用的密钥对
 */
public class RGWPassport {

    private String endPoint;
    private String accessKey;
    private String secretKey;

    public RGWPassport(String endPoint, String accessKey, String secretKey) {
        this.endPoint = endPoint;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    /**
     * RGWClient caches one client per passport, so two passports with the same three values are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RGWPassport)) {
            return false;
        }
        RGWPassport other = (RGWPassport) o;
        // Each field goes through the null-safe helper, so two passports with null in the same
        // field still match.
        return equal(endPoint, other.endPoint) && equal(accessKey, other.accessKey)
                && equal(secretKey, other.secretKey);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal passports meet in any
        // hash-keyed cache.
        return Arrays.hashCode(new Object[] { endPoint, accessKey, secretKey });
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
