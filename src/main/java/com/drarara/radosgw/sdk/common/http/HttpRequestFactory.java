/*
 * Turns an RGWRequest into an Apache request. makeRequestUri joins the service URL and resource
 * path and, for verbs other than POST, appends the encoded parameters. The method string then
 * picks the request class, and PUT and POST are given bodies. configureHeaders copies the
 * request's headers, including the Authorization that RGWClient adds beforehand. POST puts its
 * parameters in the query string when it has a stream body and in a form body when it does not.
 */
package com.drarara.radosgw.sdk.common.http;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.common.request.RGWRequest;
import com.drarara.radosgw.sdk.common.util.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.CoreProtocolPNames;

/**
 * 请求为post且内容为字节流时，参数转换为query-parameters
 */
public class HttpRequestFactory {

    public static HttpRequestBase createHttpRequest(RGWRequest request,String serviceUrl)throws AmazonClientException{
        HttpRequestBase httpRequest = makeHttpRequest(request,serviceUrl);
        // Headers go on after the request object exists because the Host value is taken from its
        // parsed URI.
        configureHeaders(httpRequest, request);

        return httpRequest;
    }

    private static HttpRequestBase makeHttpRequest(RGWRequest request,String serviceUrl)throws AmazonClientException{
        String uri = makeRequestUri(request,serviceUrl);
        HttpRequestBase httpRequest ;
        // Exact, case-sensitive comparison with the enum names, so "get" falls through to the
        // unsupported-method exception.
        if(request.getHttpMethod().equals(HttpMethod.POST.toString())){
            httpRequest= makePostMethod(request, uri);
        }else if (request.getHttpMethod().equals(HttpMethod.PUT.toString())) {
            httpRequest= makePutMethod(request, uri);
        } else if (request.getHttpMethod().equals(HttpMethod.GET.toString())){
            httpRequest= new HttpGet(uri);
        }
        else if(request.getHttpMethod().equals(HttpMethod.DELETE.toString())){
            httpRequest= new HttpDelete(uri);
        }else if(request.getHttpMethod().equals(HttpMethod.HEAD.toString())){
            httpRequest=new HttpHead(uri);
        }else {
            throw new AmazonClientException("Unsupported HTTP method name: " + request.getHttpMethod());
        }
        return httpRequest;
    }
    private static String makeRequestUri(RGWRequest request,String serviceUrl){
        String uri = serviceUrl + request.getResourcePath();
        if(!request.getHttpMethod().equals(HttpMethod.POST.toString())){
            //POST方法不拼接参数到uri
            String encodedParameters = HttpUtil.encodeParameters(request);
            if(encodedParameters!=null){
                if(request.getResourcePath().contains("?")){
                    uri += "&" + encodedParameters;
                }else {
                    uri += "?" + encodedParameters;
                }
            }
        }
        return uri;
    }
    private static HttpPut makePutMethod(RGWRequest request,String uri)throws AmazonClientException{
        HttpPut putMethod = new HttpPut(uri);

        // Asks for 100-continue so the server can refuse before the body is uploaded.
        putMethod.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, true);
        long contentLength = request.getContentLength();
        // Parsed, so a type with a charset keeps it; a request with no type gives none.
        ContentType contentType=request.getContentType()==null ? null : ContentType.parse(request.getContentType());
        // Without a stream the PUT is sent with no entity.
        if (request.getInputStream()!=null){
            HttpEntity entity = new InputStreamEntity(request.getInputStream(), contentLength,contentType);
            // A length of -1 means unknown, so the whole stream is read into memory to give the
            // entity a known length.
            if (contentLength == -1) {
                entity = newBufferedHttpEntity(entity);
            }
            putMethod.setEntity(entity);
        }
        return putMethod;
    }
    private static HttpPost makePostMethod(RGWRequest request,String uri)throws AmazonClientException{
        HttpPost postMethod=null;
        String encodedParameters=HttpUtil.encodeParameters(request);
        long contentLength = request.getContentLength();
        ContentType contentType=request.getContentType()==null ? null : ContentType.parse(request.getContentType());

        // makeRequestUri skipped parameters for POST, so appending them here does not duplicate
        // them.
        if(request.getInputStream()!=null){
            //post的内容为字节流(主要用于form-data的提交方式)，所有参数都放到uri(query-parameters)
            if(encodedParameters!=null){
                if(uri.contains("?")){
                    uri +="&"+ encodedParameters;
                }else {
                    uri+="?"+ encodedParameters;
                }
            }

            postMethod = new HttpPost(uri);
            postMethod.setEntity(new InputStreamEntity(request.getInputStream(), contentLength,contentType));
        }else {
            // Without a stream the parameters become the body; RGWClient's default Content-Type of
            // application/x-www-form-urlencoded matches this form.
            if(encodedParameters!=null){
                //post的内容为query-parameters
                postMethod = new HttpPost(uri);
                // StringEntity here uses its own default charset and type, not UTF-8.
                postMethod.setEntity(newStringEntity(encodedParameters));
            }else {
                postMethod = new HttpPost(uri);
            }
        }
        return postMethod;
    }
    public static void configureHeaders(HttpRequestBase httpRequest,RGWRequest request) {

        // Host字段取自请求uri
        httpRequest.addHeader("Host", httpRequest.getURI().getHost());

        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            if (entry.getKey().equalsIgnoreCase("Content-Length")) {
                // 由系统自动生成的的内容长度
            } else if (entry.getKey().equalsIgnoreCase("Host")) {
                // ignore host.

            } else {
                httpRequest.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }
    /**
     * Wraps the UnsupportedEncodingException the StringEntity constructor declares.
     */
    private static HttpEntity newStringEntity(String s) throws AmazonClientException {
        try {
            return new StringEntity(s);
        } catch (UnsupportedEncodingException e) {
            throw new AmazonClientException("Unable to create HTTP entity: " + e.getMessage(), e);
        }
    }
    /**
     * Buffering reads the whole source stream, so an I/O failure there surfaces as
     * AmazonClientException.
     */
    private static HttpEntity newBufferedHttpEntity(HttpEntity entity) throws AmazonClientException {
        try {
            return new BufferedHttpEntity(entity);
        } catch (IOException e) {
            throw new AmazonClientException("Unable to create HTTP entity: " + e.getMessage(), e);
        }
    }
}
