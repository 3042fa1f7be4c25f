/*
 * Holds an OrderGoodsModel list and mc_id like OrderCreateRequest, but without addr_id, is_car or
 * eg_id.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.model.response.OrderGoodsModel;

import java.util.List;

public class OrderPreviewRequest extends BaseRequest {

    public List<OrderGoodsModel> goods_list;

    public int mc_id;

    public OrderPreviewRequest() {
        super(true);
    }
}
