/*
 * Computes S3 signature-version-2 style signatures. The canonical string is the method, then the
 * values of content-md5, content-type, date and x-amz-* headers in sorted lowercase key order,
 * then the path. That string is HMAC-SHA1'd with the passport's secret key and Base64-encoded.
 * RGWClient uses it both for Authorization headers and for signed URLs. It holds no fields, so one
 * instance can serve any number of requests.
 */
package com.drarara.radosgw.sdk.common.auth;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.RGWPassport;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

/**
 * 提供对s3请求签名的方法，简易生成s3可公开访问的url
 */
public class RGWSigner {

    /**
     * 用指定算法对签名字符串计算HMAC
     *
     * @param canonicalString
     * @param secretKey
     * @param algorithm
     * @return
     * @throws AmazonClientException
     */
    private byte[] sign(String canonicalString, String secretKey,
            String algorithm) throws AmazonClientException {
        // Any failure, such as an unknown algorithm or a key the Mac rejects, is wrapped in
        // AmazonClientException.
        try {
            byte[] dataBytes = canonicalString.getBytes(Charset
                    .forName("UTF-8"));
            byte[] keyBytes = secretKey.getBytes(Charset.forName("UTF-8"));

            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(keyBytes, algorithm));
            return mac.doFinal(dataBytes);
        } catch (Exception e) {
            throw new AmazonClientException("Unable to calculate a request signature: "
                    + e.getMessage(), e);

        }
    }

    /**
     * HmacSHA1 yields 20 bytes, which Base64 turns into a 28-character signature.
     */
    public String sign(RGWPassport passport, AuthSignData signData)
            throws AmazonClientException {

        String canonicalString = makeS3CanonicalString(signData);
        byte[] signitureBytes = sign(canonicalString, passport.getSecretKey(),
                "HmacSHA1");

        return DatatypeConverter.printBase64Binary(signitureBytes);
    }

    /**
     * 返回用于s3的认证的签名字符串（需要签名的内容）
     *
     * @param signData
     *            请求方式、请求路径及请求头中的成员
     * @return
     */
    protected String makeS3CanonicalString(AuthSignData signData) {

        // Order matters: filtering first collapses case variants, then the required keys are
        // added, so the sorted map has fixed positions for them.
        Map<String, String> headersMap = signData.getSignData();
        SortedMap<String, String> signHeaders = new TreeMap<String, String>();
        filterAndSortHeaders(headersMap, signHeaders);
        makesureRequiredHeaders(signHeaders);
        return makeSignString(signData, signHeaders);
    }

    private String makeSignString(AuthSignData signData,
            SortedMap<String, String> interestingHeaders) {

        // Build the sign string
        StringBuilder buf = new StringBuilder();
        buf.append(signData.getRequestMethod() + "\n");

        // TreeMap order puts content-md5, content-type and date before every x-amz-* key. For GET
        // with only a Date value d and path /b/k, the result is "GET\n\n\nd\n/b/k".
        for (String key : interestingHeaders.keySet()) {
            String value = interestingHeaders.get(key);
            // Only x-amz-* headers are written as key:value; the standard headers contribute just
            // their value on their own line.
            if (key.startsWith("x-amz-")) {
                buf.append(key).append(':');
                if (value != null)
                    buf.append(value);
            } else if (value != null) {
                buf.append(value);
            }
            buf.append("\n");
        }

        buf.append(signData.getRequestPath());
        // The disposition is appended raw, while getSignedUrl URL-encodes it for the query string.
        if(signData.getResponseContentDisposition()!=null){
            buf.append("?response-content-disposition=");
            buf.append(signData.getResponseContentDisposition());
        }

        return buf.toString();
    }

    private void filterAndSortHeaders(Map<String, String> headersMap,
            SortedMap<String, String> interestingHeaders) {

        if (headersMap != null && headersMap.size() > 0) {
            for (String key : headersMap.keySet()) {
                String value = headersMap.get(key);
                if (key == null) {
                    continue;
                }
                // Lowercasing maps "Content-Type" and "content-type" to one entry; if both occur,
                // whichever the HashMap iterates last wins.
                String lk = key.toLowerCase(Locale.getDefault());
                if (lk.equals("Content-Type".toLowerCase())
                        || lk.equals("Content-MD5".toLowerCase())
                        || lk.equals("Date".toLowerCase())
                        || lk.startsWith("x-amz-")) {
                    interestingHeaders.put(lk, value);
                }
            }
        }
    }

    private void makesureRequiredHeaders(
            SortedMap<String, String> interestingHeaders) {

        // With x-amz-date present, the date line is forced empty so the signed time comes only
        // from x-amz-date.
        if (interestingHeaders.containsKey("x-amz-date")) {
            interestingHeaders.put("date", "");
        }

        // Missing content-type and content-md5 still get empty lines, keeping the three standard
        // lines in place.
        if (!interestingHeaders.containsKey("content-type")) {
            interestingHeaders
                    .put("content-type", "");
        }
        if (!interestingHeaders.containsKey("content-md5")) {
            interestingHeaders.put("content-md5", "");
        }
    }

}
