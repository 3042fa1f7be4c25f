/*
 * Wraps a list of OrderGoodsModel entries, and the constructor stores the caller's list reference
 * itself, so later edits to that list appear here.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.model.response.OrderGoodsModel;

import java.util.List;

public class CartAddRequest extends BaseRequest {

    public List<OrderGoodsModel> goods;

    public CartAddRequest(List<OrderGoodsModel> goods) {
        super(true);
        this.goods = goods;
    }
}
