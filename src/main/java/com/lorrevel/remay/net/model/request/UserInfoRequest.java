/*
 * Holds one member_id, which is 0 until the caller assigns it.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class UserInfoRequest extends BaseRequest {

    public int member_id;

    public UserInfoRequest() {
        super(true);
    }
}
