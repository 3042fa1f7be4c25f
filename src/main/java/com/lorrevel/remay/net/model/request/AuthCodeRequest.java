/*
 * Wraps one mobile value, taken from the account argument, and passes false to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class AuthCodeRequest extends BaseRequest {

    public String mobile;

    public AuthCodeRequest(String account) {
        super(false);
        this.mobile = account;
    }
}
