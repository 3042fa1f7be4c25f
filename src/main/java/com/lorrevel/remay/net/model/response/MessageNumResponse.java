/*
 * Response type that wraps one MessageNumModel under the num field.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class MessageNumResponse extends BaseResponse {
    public MessageNumModel num;
}
