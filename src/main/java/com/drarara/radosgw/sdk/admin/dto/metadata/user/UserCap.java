/*
 * Holds one admin capability of a user as a type and a permission.
 */
package com.drarara.radosgw.sdk.admin.dto.metadata.user;

/**
 * 用户的管理权限，如 type=users, perm=*
 */
public class UserCap {
    private String type;
    private String perm;
}
