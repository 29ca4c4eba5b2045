/*
 * The HTTP verbs HttpRequestFactory accepts, matched by their exact names.
 */
package com.drarara.radosgw.sdk.common.http;

/**
 * HTTP请求方式
 */
public enum HttpMethod {
    GET,
    PUT,
    POST,
    DELETE,
    HEAD;
}
