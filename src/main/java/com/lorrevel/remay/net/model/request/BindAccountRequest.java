/*
 * Holds account, password and an int type, filled after construction, and passes true to
 * BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class BindAccountRequest extends BaseRequest {

    public String account;

    public String password;

    public int type;

    public BindAccountRequest() {
        super(true);
    }
}
