/*
 * Holds mobile, message_code and password, all set after construction, and passes false to
 * BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class RegisterRequest extends BaseRequest {

    public String mobile;

    public String message_code;

    public String password;

    public RegisterRequest() {
        super(false);
    }
}
