/*
 * Banner entry: an image, plus where a tap leads, chosen by skip_type.
 */
package com.lorrevel.remay.net.model.response;

public class AdsModel {
    public String image; //图片地址
    public int skip_type; //跳转类型：1-首页，2-分类，3-商品详情，4-优惠券，5-积分商城，6-打开指定网页
    public int aim_id; //跳转id
    public String url; //网页地址
}
