/*
 * Names one order by order_id, and the constructor passes true to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class OrderDetailRequest extends BaseRequest {

    public int order_id;

    public OrderDetailRequest(int order_id) {
        super(true);
        this.order_id = order_id;
    }
}
