/*
 * Builds the pooled Apache HttpClient that each RGWClient creates for itself. It reads
 * HttpClientConfig to set timeouts and pool size. The pool allows max_connections in total and the
 * same number per route, so a single endpoint can use the whole pool.
 */
package com.drarara.radosgw.sdk.common.http;

import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientFactory {

    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms; pooled connections older than four hours are not reused.
     */
    private static final int CONNECTION_TTL = 4 * 60 * 60 * 1000;

    public static HttpClient createHttpClient() {

        HttpClientConfig conf = new HttpClientConfig();
        HttpParams httpClientParams = makeHttpClientParams(conf);
        PoolingClientConnectionManager connectionManager = new PoolingClientConnectionManager(
                SchemeRegistryFactory.createDefault(), CONNECTION_TTL,
                TimeUnit.MILLISECONDS);
        connectionManager.setMaxTotal(conf.getMaxConnections());
        // Per-route equals total, so with the default 50 one endpoint may hold all 50 connections.
        connectionManager.setDefaultMaxPerRoute(conf.getMaxConnections());

        DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager,
                httpClientParams);
        // Registers plain http on port 80 in the manager's scheme registry.
        Scheme http = new Scheme("http", 80, PlainSocketFactory.getSocketFactory());
        SchemeRegistry sr = connectionManager.getSchemeRegistry();
        sr.register(http);

        return httpClient;
    }

    /**
     * 根据配置文件生成HttpParams
     */
    private static HttpParams makeHttpClientParams(HttpClientConfig conf) {

        int connTimeout = conf.getConnTimeout();

        HttpParams httpClientParams = new BasicHttpParams();

        // Waiting for a free pooled connection gives up after 500 ms when every connection is
        // leased.
        httpClientParams.setLongParameter(
                ClientPNames.CONN_MANAGER_TIMEOUT, 500);

        HttpConnectionParams.setConnectionTimeout(httpClientParams,
                connTimeout);

        // The same configured value bounds both connecting and waiting for response data.
        HttpConnectionParams.setSoTimeout(httpClientParams, connTimeout);
        // Each pooled connection is checked before reuse, which costs a little time per request
        // but avoids sending on a closed socket.
        HttpConnectionParams.setStaleCheckingEnabled(httpClientParams, true);
        HttpConnectionParams.setTcpNoDelay(httpClientParams, true);
        return httpClientParams;
    }

}
