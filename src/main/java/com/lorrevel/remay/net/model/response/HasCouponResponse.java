/*
 * Response with one status int; an unset status reads as 0.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class HasCouponResponse extends BaseResponse {
    public int status; //状态：2 新人优惠券（2不可领取，1可领取，3一键领取） 3 VIP优惠券（2不可领取，1可领取，3一键领取）
}
