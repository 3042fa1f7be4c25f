/*
 * Login result: a token string and a qiniu_host string, on BaseResponse.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class LoginResponse extends BaseResponse {
    public String token;
    public String qiniu_host;
}
