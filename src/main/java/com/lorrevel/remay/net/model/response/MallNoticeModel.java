package com.lorrevel.remay.net.model.response;

public class MallNoticeModel {
    /**
     * total is sent, not computed here from order and coupon.
     */
    public int total; //总数
    public int order; //订单
    public int coupon; //优惠券过期
}
