/*
 * Names one goods item by goods_id, and the constructor passes true to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class GoodsDetailRequest extends BaseRequest {

    public int goods_id;

    public GoodsDetailRequest(int goods_id) {
        super(true);
        this.goods_id = goods_id;
    }
}
