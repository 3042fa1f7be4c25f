/*
 * Carries an Integer array of cart ids, kept as the same array reference the caller passed.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class CartDeleteRequest extends BaseRequest {

    public Integer[] cart_ids;

    public CartDeleteRequest(Integer[] cart_ids) {
        super(true);
        this.cart_ids = cart_ids;
    }
}
