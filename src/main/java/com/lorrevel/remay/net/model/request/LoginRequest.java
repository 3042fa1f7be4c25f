/*
 * Carries mobile and password and passes false to BaseRequest, storing the account argument as
 * mobile.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class LoginRequest extends BaseRequest {

    public String mobile;
    public String password;

    public LoginRequest(String account, String password) {
        super(false);
        this.mobile = account;
        this.password = password;
    }
}
