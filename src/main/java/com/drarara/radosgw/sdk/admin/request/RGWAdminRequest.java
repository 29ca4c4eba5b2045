package com.drarara.radosgw.sdk.admin.request;

import com.drarara.radosgw.sdk.common.request.RGWRequest;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理及扩展请求的基类
 */
public abstract class RGWAdminRequest extends RGWRequest {

    /**
     * 网关admin接口的路径段
     */
    private static final String DEFAULT_ADMIN_PATH = "admin";

    /**
     * The request's own headers; RGWClient writes Date, Content-Type and Authorization into it.
     */
    private Map<String, String> headers = new HashMap<String, String>();

    /**
     * Every admin resource path starts with this segment, for example /admin/user.
     */
    public String getAdminConfigured() {
        return DEFAULT_ADMIN_PATH;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The same map on every call, so headers the client writes stay on the request and are
        // sent with it.
        return headers;
    }

    /**
     * Requests without a body send none.
     */
    @Override
    public InputStream getInputStream() {
        return null;
    }
}
