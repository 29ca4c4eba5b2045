/*
 * Base class for the admin services below: the constructor gets an RGWClient for the given
 * passport and keeps both, and subclasses reach them only through the two protected getters.
 */
package com.drarara.radosgw.sdk.admin.service.impl;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.common.RGWClient;

/**
 * 同步管理客户端。client
 * 
 */
public abstract class AbstractAdminService {

    private RGWClient client;
    private RGWPassport adminPassport;

    /**
     * 创建一个rgw同步管理客户端的超类
     * @param passport
     * @throws AmazonClientException
     */
    protected AbstractAdminService(RGWPassport passport) throws AmazonClientException {
        // The client is looked up before the passport is stored, so if this throws, no half-built
        // service exists.
        client = RGWClient.getClient(passport);
        this.adminPassport = passport;
    }

    protected RGWClient getClient() {
        return client;
    }

    protected RGWPassport getAdminPassport() {
        return adminPassport;
    }

}
