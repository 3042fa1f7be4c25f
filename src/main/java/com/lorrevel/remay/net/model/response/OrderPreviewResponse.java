/*
 * Order preview data: the address, the goods with their total, activity discounts, gifts, usable
 * coupons with the chosen mc_id, and postage.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class OrderPreviewResponse extends BaseResponse {
    // 地址信息
    public Address address;
    public List<GoodsModel> detail_list; //详情商品
    public double detail_total_price; //详情页商品总价
    public List<ActivityModel> activity_list; //满减活动信息:数组
    public double activity_total_price; //可支付金额
    /**
     * Gifts come as GoodsModel, the same type as detail_list.
     */
    public List<GoodsModel> gift_list;
    public String total_last_price_expression;
    // 优惠券信息
    public int useful_coupon_num; //优惠券可用数量
    public List<CouponModel> useful_coupon_list; //可用优惠券
    public int mc_id; //用户优惠券ID
    public double coupon_total_price; //优惠券价格
    public double postage; //邮费
}
