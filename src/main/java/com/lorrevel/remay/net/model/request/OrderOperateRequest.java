/*
 * Pairs an order_id with a type, and since both are int constructor arguments, their order
 * matters.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class OrderOperateRequest extends BaseRequest {

    public int type;

    public int order_id;

    public OrderOperateRequest(int order_id, int type) {
        super(true);
        this.order_id = order_id;
        this.type = type;
    }
}
