/*
 * Carries mobile, message_code and new_pass, and passes false to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class ResetPwdRequest extends BaseRequest {

    public String mobile;

    public String message_code;

    public String new_pass;

    /**
     * Arguments come as mobile, new_pass, message_code rather than in field order, and because all
     * are Strings, a swap compiles.
     */
    public ResetPwdRequest(String mobile, String new_pass, String message_code) {
        super(false);
        this.mobile = mobile;
        this.new_pass = new_pass;
        this.message_code = message_code;
    }
}
