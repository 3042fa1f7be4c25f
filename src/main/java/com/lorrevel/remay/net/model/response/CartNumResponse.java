/*
 * Response carrying a single count, num, alongside the BaseResponse fields.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class CartNumResponse extends BaseResponse {
    public int num;
}
