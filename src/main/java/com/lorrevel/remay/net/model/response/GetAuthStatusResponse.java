/*
 * Response wrapping one CertificationInfoModel, which carries the is_auth flag.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class GetAuthStatusResponse extends BaseResponse {
    public CertificationInfoModel certification_info; //认证信息
}
