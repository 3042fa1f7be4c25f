/*
 * Declares the mall endpoints for Retrofit, which builds the implementation at runtime from these
 * annotations. Each method serializes its argument as the POST body, using the converter set on
 * the Retrofit instance. It returns an unstarted Call that decodes the reply into the named
 * response type. The interface keeps no state, and a caller runs a Call with execute() or
 * enqueue(); a Call that has already run must be cloned before it can run again. The first three
 * endpoints take a plain BaseRequest, and each of the rest takes a request class of its own.
 */
package com.lorrevel.remay.net.service;

import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.model.request.CouponListRequest;
import com.lorrevel.remay.net.model.request.GetCouponRequest;
import com.lorrevel.remay.net.model.request.GiftDetailRequest;
import com.lorrevel.remay.net.model.request.GiftExplainRequest;
import com.lorrevel.remay.net.model.request.GoodsCommentRequest;
import com.lorrevel.remay.net.model.request.GoodsDetailRequest;
import com.lorrevel.remay.net.model.request.GoodsListRequest;
import com.lorrevel.remay.net.model.request.GoodsRecommendListRequest;
import com.lorrevel.remay.net.model.request.NewGoodsRequest;
import com.lorrevel.remay.net.model.response.CouponListResponse;
import com.lorrevel.remay.net.model.response.GiftDetailResponse;
import com.lorrevel.remay.net.model.response.GiftExplainResponse;
import com.lorrevel.remay.net.model.response.GoodsCommentResponse;
import com.lorrevel.remay.net.model.response.GoodsDetailResponse;
import com.lorrevel.remay.net.model.response.GoodsListResponse;
import com.lorrevel.remay.net.model.response.GoodsRecommendListResponse;
import com.lorrevel.remay.net.model.response.MallBrandResponse;
import com.lorrevel.remay.net.model.response.MallEffectResponse;
import com.lorrevel.remay.net.model.response.MallHomeResponse;
import com.lorrevel.remay.net.model.response.NewGoodsResponse;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * No path has a leading slash, so Retrofit resolves each one relative to the base URL given to its
 * builder, and changing that base URL moves every endpoint here at once.
 */
public interface MallService {
    /**
     * The body is a bare BaseRequest, so this call can send nothing beyond what BaseRequest
     * already holds, and the reply is decoded as MallEffectResponse.
     */
    @POST("rapiv2/mall/typeToPurpose")
    Call<MallEffectResponse> typeToPurpose(@Body BaseRequest baseRequest);

    /**
     * Uses the same bare BaseRequest body as typeToPurpose and differs only in its path and in
     * decoding the reply as MallBrandResponse.
     */
    @POST("rapiv2/mall/typeToBrand")
    Call<MallBrandResponse> typeToBrand(@Body BaseRequest baseRequest);

    /**
     * This call also sends only a BaseRequest, unlike the commented calls below it, each of which
     * posts a dedicated request class.
     */
    @POST("rapiv2/mall/index")
    Call<MallHomeResponse> mallHome(@Body BaseRequest baseRequest);
    /**
     * 礼券列表
     */
    @POST("rapiv2/mall/couponList")
    Call<CouponListResponse> couponList(@Body CouponListRequest request);
    /**
     * 领取礼券
     */
    @POST("rapiv2/mall/getCoupon")
    Call<BaseResponse> getCoupon(@Body GetCouponRequest request);
    /**
     * 商品列表
     */
    @POST("rapiv2/mall/goodslist")
    Call<GoodsListResponse> goodsList(@Body GoodsListRequest request);
    /**
     * 商城新品
     */
    @POST("rapiv2/mall/newGoods")
    Call<NewGoodsResponse> newGoods(@Body NewGoodsRequest request);
    /**
     * 赠品方案
     */
    @POST("rapiv2/mall/giftDetail")
    Call<GiftDetailResponse> giftDetail(@Body GiftDetailRequest request);
    /**
     * 赠品活动
     */
    @POST("rapiv2/mall/giftActivityDetail")
    Call<GiftExplainResponse> giftExplain(@Body GiftExplainRequest request);
    /**
     * 商品详情
     */
    @POST("rapiv2/mall/goodsDetail")
    Call<GoodsDetailResponse> goodsDetail(@Body GoodsDetailRequest request);
    /**
     * 商品推荐
     */
    @POST("rapiv2/mall/goodsRecommendList")
    Call<GoodsRecommendListResponse> goodsRecommendList(@Body GoodsRecommendListRequest request);
    /**
     * 商品评论列表
     */
    @POST("rapiv2/mall/goodsCommentList")
    Call<GoodsCommentResponse> goodsCommentList(@Body GoodsCommentRequest request);
}
