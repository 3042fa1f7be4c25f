/*
 * Pairs order_id and type from the constructor with order_id first, and swapped ints would still
 * compile.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class PayRequest extends BaseRequest {

    public int type;

    public int order_id;

    public PayRequest(int order_id, int type) {
        super(true);
        this.order_id = order_id;
        this.type = type;
    }
}
