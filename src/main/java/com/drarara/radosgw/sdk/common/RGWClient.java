/*
 * Signs and sends requests for one passport, reusing one client per passport through a static map.
 * execRequest fills default Content-Type and Date headers, puts an AWS-style HMAC signature into
 * the Authorization header, builds the Apache request with HttpRequestFactory against the
 * passport's endpoint, runs it on this client's pooled HttpClient and gives the response to a
 * ResponseHandler. The request's body stream is closed after every call. getSignedUrl signs a
 * caller-built AuthSignData and puts the signature in a query string instead of a header.
 */
package com.drarara.radosgw.sdk.common;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.common.auth.AuthSignData;
import com.drarara.radosgw.sdk.common.auth.RGWSigner;
import com.drarara.radosgw.sdk.common.http.HttpClientFactory;
import com.drarara.radosgw.sdk.common.http.HttpRequestFactory;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.response.ResponseHandler;
import com.drarara.radosgw.sdk.common.util.GMTDateFormatter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * radosgw-sdk发起请求的客户端<br>
 * 不同id下的请求client是不用的
 */
public class RGWClient {

    private RGWPassport passport;
    private HttpClient httpClient = HttpClientFactory
            .createHttpClient();
    private RGWSigner signer = new RGWSigner();

    /**
     * Keyed by RGWPassport, so whether two passports share a client depends on that class's equals
     * and hashCode.
     */
    private static Map<RGWPassport, RGWClient> clients = new ConcurrentHashMap<RGWPassport, RGWClient>();

    public static RGWClient getClient(RGWPassport passport)
            throws AmazonClientException {
        // On a miss a new client, with its own connection pool, is created and stored so later
        // calls with an equal passport reuse it.
        RGWClient client = clients.get(passport);
        if (client == null) {
            client = new RGWClient(passport);
            clients.put(passport, client);
        }
        return client;
    }

    public RGWClient(RGWPassport passport) throws AmazonClientException {
        this.passport = passport;
    }

    public <T> T execRequest(RGWRequest request,
            ResponseHandler<T> handler) throws AmazonClientException {

        // Signing must come first: it writes Content-Type, Date and Authorization into the
        // request's header map, which configureHeaders then copies; built before signing, the HTTP
        // request would carry no Authorization.
        signForS3Authorization(request);
        HttpRequestBase httpRequest = HttpRequestFactory.createHttpRequest(
                request, passport.getEndPoint());
        try {
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            return handler.handleResponse(request,httpRequest, httpResponse);
        } catch (Throwable t) {
            // On any failure, whether from execution or from the handler, the connection is
            // released back to the pool before the error is wrapped in AmazonClientException.
            httpRequest.releaseConnection();
            t.printStackTrace();
            throw new AmazonClientException(t);
        } finally {
            // Runs on success and failure alike, so the caller's body stream is always closed once
            // the call ends.
            closeRequestInputStream(request);
        }
    }

    /**
     * Overload for calls whose response body is not needed: success yields a placeholder object
     * and a 404 becomes an AmazonClientException.
     */
    public void execRequest(RGWRequest request)
            throws AmazonClientException {
        execRequest(request, new ResponseHandler<Object>() {

            @Override
            protected Object handleSuccess(RGWRequest request, HttpResponse response)
                    throws AmazonClientException {
                return new Object();
            }

            @Override
            protected Object handleNotFound(RGWRequest request,
                    HttpResponse response) throws AmazonClientException {
                throw new AmazonClientException("http code=404");
            }

        });
    }

    /**
     * A failure to close is swallowed so it cannot replace the request's own result or error.
     */
    private void closeRequestInputStream(RGWRequest request) {
        if (request.getInputStream() != null) {
            try {
                request.getInputStream().close();
            } catch (IOException e) {

            }
        }
    }

    private void signForS3Authorization(RGWRequest request)
            throws AmazonClientException {
        makesureSignHeadersExists(request);

        // The sign data wraps the request's own header map, so the signed Content-Type and Date
        // are exactly the values that are sent.
        AuthSignData signData = new AuthSignData(request.getHttpMethod(),
                request.getSignPath(), request.getHeaders());
        String signature = signer.sign(passport, signData);
        // For access key AK and signature s the header becomes "AWS AK:s".
        String authHeaderValue = String.format("AWS %s:%s",
                passport.getAccessKey(), signature);
        request.getHeaders().put("Authorization", authHeaderValue);
    }

    /**
     * Defaults are added only when absent; Date is the current GMT time at signing.
     */
    private void makesureSignHeadersExists(RGWRequest request) {
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.getHeaders().put("Content-Type",
                    "application/x-www-form-urlencoded");
        }
        if (!request.getHeaders().containsKey("Date")) {
            request.getHeaders()
                    .put("Date", GMTDateFormatter.formatGMT(new Date()));
        }
    }

    /**
     * The sign data's "Date" entry is sent as Expires and is also what gets signed, so the caller
     * must store the expiry there; if it is missing, URLEncoder.encode receives null and throws.
     */
    public String getSignedUrl(AuthSignData signData)
            throws AmazonClientException {
        String signature = signer.sign(passport, signData);
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(passport.getEndPoint())
                    .append(signData.getRequestPath()).append("?");
            buffer.append("AWSAccessKeyId=").append(
                    URLEncoder.encode(passport.getAccessKey(), "UTF-8"));
            buffer.append("&Expires=").append(
                    URLEncoder.encode(signData.getSignData().get("Date"),
                            "UTF-8"));
            buffer.append("&Signature=").append(
                    URLEncoder.encode(signature, "UTF-8"));

            // The signer also appends the disposition to the string it signs, so the URL must
            // carry the same value for the signature to match.
            if(signData.getResponseContentDisposition()!=null){
                //add response-content-disposition
                buffer.append("&response-content-disposition=").append(URLEncoder.encode(signData.getResponseContentDisposition(),"UTF-8"));
            }

            return buffer.toString();
        } catch (IOException e) {
            // Catches the UnsupportedEncodingException that URLEncoder.encode declares.
            throw new AmazonClientException("url encode error", e);
        }
    }
}
