/*
 * Holds editable profile fields set after construction, and birthday is an int, not a date or
 * string.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class EditUserInfoRequest extends BaseRequest {

    public int birthday;

    public String wechat_avatar;

    public String personal_introduction;

    public String wechat_nickname;

    public EditUserInfoRequest() {
        super(true);
    }
}
