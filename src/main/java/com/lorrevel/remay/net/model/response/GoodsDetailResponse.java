package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class GoodsDetailResponse extends BaseResponse {
    public UseGoodsModel goods; //商品信息
    public List<GoodsCommentModel> comment_list; //评论列表
    public int comment_num; //评论总数
    public int is_collection; //是否已收藏商品 0-否 1-是
    public String postage_explain; //包邮说明
    public String exp_explain; //有效期说明
    public List<ActivityModel> activity_list; //活动列表
    public List<GoodsModel> recommend_goods_list; //推荐商品列表
    /**
     * has_coupon uses 1 and 2, unlike is_collection's 0 and 1; the default 0 matches neither
     * value.
     */
    public int has_coupon; //是否领取过优惠优惠券 1-是 2-否
    public String share_url_wx; //微信分享得链接（跳商品详情得，附带会员id）
    public String share_url; //商品分享得链接
}
