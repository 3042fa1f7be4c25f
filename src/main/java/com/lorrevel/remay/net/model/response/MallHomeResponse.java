/*
 * Mall home page data in one response: banner ads, purposes, uses, goods, seckill items, images
 * and activities, each held as its own list.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class MallHomeResponse extends BaseResponse {
    public List<AdsModel> ad_list; //广告轮播列表
    public List<PurposeModel> purpose_list; //功效轮播列表
    public List<UseModel> use_list; //领券领取列表
    public List<GoodsModel> goods_list; //商品列表
    public List<SeckillModel> seckill_list;
    public List<ImageModel> image_list; //随便逛逛图片，逛商城（只有图片）
    public List<ActivityModel> activity_list; //活动列表
}
