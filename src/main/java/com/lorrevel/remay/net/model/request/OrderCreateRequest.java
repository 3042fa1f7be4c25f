/*
 * Holds a list of OrderGoodsModel plus the int fields mc_id, addr_id, is_car and eg_id, all set
 * after construction.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.model.response.OrderGoodsModel;

import java.util.List;

public class OrderCreateRequest extends BaseRequest {

    public List<OrderGoodsModel> goods_list;

    public int mc_id;

    public int addr_id;

    public int is_car;

    public int eg_id;

    public OrderCreateRequest() {
        super(true);
    }
}
