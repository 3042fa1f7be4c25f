/*
 * Cart response that adds a list of CartModel rows to BaseResponse.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class CartListResponse extends BaseResponse {
    public List<CartModel> list;
}
