/*
 * Carries mobile and code and passes false to BaseRequest, and since both are Strings, their order
 * matters.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class VerifyMobileRequest extends BaseRequest {

    public String mobile;

    public String code;

    public VerifyMobileRequest(String mobile, String code) {
        super(false);
        this.mobile = mobile;
        this.code = code;
    }
}
