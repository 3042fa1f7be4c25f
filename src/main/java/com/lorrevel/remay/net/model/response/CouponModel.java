package com.lorrevel.remay.net.model.response;

public class CouponModel {
    public int coupon_id; //优惠券ID
    public double price; //优惠券金额
    public String coupon_name; //优惠券名称
    public int start_time; //开始时间
    public int end_time; //结束时间
    public double demand_price; //优惠券使用条件
    public int can_get; //优惠券是否允许主动领取 1可领取 2不可领取
    public int coupon_type; //优惠券指定商品类型 1全场 2各品类通用 3指定商品通用，单品
    /**
     * mc_id and coupon_id are separate IDs; OrderPreviewResponse also carries an mc_id.
     */
    public int mc_id; //用户优惠券ID
    public int status; //优惠券使用状态
}
