/*
 * Holds a type and a goods_id, both 0 until the caller sets them.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class CouponListRequest extends BaseRequest {

    public int type;

    public int goods_id;

    public CouponListRequest() {
        super(true);
    }
}
