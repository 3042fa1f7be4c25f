/*
 * Holds one certification flag; an unset int stays 0, the uncertified value.
 */
package com.lorrevel.remay.net.model.response;

public class CertificationInfoModel {
    public int is_auth; // 0 未认证 1 已认证
}
