/*
 * Carries a type and an aim_id that is a String here, unlike the int or Integer[] aim_id of
 * sibling requests.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class GetCouponRequest extends BaseRequest {

    public int type;

    public String aim_id;

    public GetCouponRequest(int type, String aim_id) {
        super(true);
        this.type = type;
        this.aim_id = aim_id;
    }
}
