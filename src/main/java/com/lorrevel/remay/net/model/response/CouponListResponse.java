/*
 * Response type that adds a list of CouponModel entries under coupon_list.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class CouponListResponse extends BaseResponse {
    public List<CouponModel> coupon_list;
}
