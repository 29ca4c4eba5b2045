/*
 * Builds the admin service by passing the given passport to a new RGWAdminServiceImpl. Each call
 * creates a fresh instance, and the factory holds no state or cache between calls.
 */
package com.drarara.radosgw.sdk.admin;

import com.amazonaws.AmazonClientException;
import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.admin.service.RGWAdminService;
import com.drarara.radosgw.sdk.admin.service.impl.RGWAdminServiceImpl;

/**
 * <p>description:管理服务工厂</p>
 */
public class RGWAdminServiceFactory {

    /**
     * 获取管理服务
     *
     * @param rgwPassport
     * @return {@link RGWAdminService} 管理服务
     * @throws AmazonClientException
     */
    public static RGWAdminService get(RGWPassport rgwPassport) throws AmazonClientException{
        return new RGWAdminServiceImpl(rgwPassport);
    }
}
