/*
 * Sets one cart line's num, and since both constructor arguments are int, swapping cart_id and num
 * still compiles.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class CartEditRequest extends BaseRequest {

    public int cart_id;

    public int num;

    public CartEditRequest(int cart_id, int num) {
        super(true);
        this.cart_id = cart_id;
        this.num = num;
    }
}
