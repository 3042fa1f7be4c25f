/*
 * Sends the mall requests (home page, goods lists and details, comments, coupons and gift cards)
 * through a Retrofit MallService, and enqueues each one asynchronously with the caller's CallBack.
 * The enum's single instance creates the service lazily on first use and keeps only the most
 * recently started Call in call. Methods that call initUserService() first cancel that tracked
 * call, while those passing false leave it running. Either way the new call then replaces it, so
 * cancelCall, whether called from outside or by the next cancelling method, reaches only the
 * latest request.
 */
package com.lorrevel.remay.net.manager;

import com.lorrevel.remay.net.base.BaseNetManager;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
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
import com.lorrevel.remay.net.service.MallService;

import retrofit.Call;

/**
 * 商城的网络请求
 */

public enum MallNetManager implements BaseNetManager {

    /**
     * The single enum constant, so every caller shares one service and one tracked call.
     */
    Instance;

    /**
     * Null until the first request; initUserService fills it from NetClient and reuses it from
     * then on.
     */
    MallService mallService;
    /**
     * The last enqueued request, raw-typed so any response type fits; null before the first
     * request and after cancelCall.
     */
    Call call;

    /**
     * 商城首页
     *
     * @param callback
     */
    public void mallHome(BaseRequest request, CallBack<MallHomeResponse> callback) {
        // Cancels the tracked request before starting this one: after goodsList then mallHome, a
        // goods list request that is still pending is cancelled.
        initUserService();
        Call<MallHomeResponse> tempCall = mallService.mallHome(request);
        tempCall.enqueue(callback);
        // Assigned only after the cancel inside initUserService has run, so this new call is never
        // the one cancelled there.
        this.call = tempCall;
    }

    /**
     * 商品列表
     *
     * @param request
     * @param callback
     */
    public void goodsList(GoodsListRequest request, CallBack<GoodsListResponse> callback) {
        // Passing false keeps the previous request alive. With mallHome then goodsList, the home
        // request keeps running but is no longer tracked, so a later cancelCall cannot stop it.
        initUserService(false);
        Call<GoodsListResponse> tempCall = mallService.goodsList(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 推荐商品列表
     *
     * @param request
     * @param callback
     */
    public void goodsRecommendList(GoodsRecommendListRequest request, CallBack<GoodsRecommendListResponse> callback) {
        initUserService(false);
        Call<GoodsRecommendListResponse> tempCall = mallService.goodsRecommendList(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 一级分类转品牌
     *
     * @param request
     * @param callback
     */
    public void typeToBrand(BaseRequest request, CallBack<MallBrandResponse> callback) {
        // Brand and purpose lookups both skip the cancel, so calling them back to back sends both
        // requests, and call ends up holding only the second.
        initUserService(false);
        Call<MallBrandResponse> tempCall = mallService.typeToBrand(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 一级分类转功效
     *
     * @param request
     * @param callback
     */
    public void typeToPurpose(BaseRequest request, CallBack<MallEffectResponse> callback) {
        initUserService(false);
        Call<MallEffectResponse> tempCall = mallService.typeToPurpose(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 新品首发
     *
     * @param callback
     */
    public void newGoods(NewGoodsRequest request, CallBack<NewGoodsResponse> callback) {
        initUserService();
        Call<NewGoodsResponse> tempCall = mallService.newGoods(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 商品详情
     *
     * @param callback
     */
    public void goodsDetail(GoodsDetailRequest request, CallBack<GoodsDetailResponse> callback) {
        // Opening a detail cancels whatever was tracked, for example a typeToPurpose request still
        // in flight.
        initUserService();
        Call<GoodsDetailResponse> tempCall = mallService.goodsDetail(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 商品评论列表
     *
     * @param callback
     */
    public void goodsCommentList(GoodsCommentRequest request, CallBack<GoodsCommentResponse> callback) {
        initUserService();
        Call<GoodsCommentResponse> tempCall = mallService.goodsCommentList(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 优惠券列表
     *
     * @param callback
     */
    public void couponList(CouponListRequest request, CallBack<CouponListResponse> callback) {
        initUserService();
        Call<CouponListResponse> tempCall = mallService.couponList(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 领取优惠券
     *
     * @param callback
     */
    public void getCoupon(GetCouponRequest request, CallBack<BaseResponse> callback) {
        // With couponList then getCoupon, a coupon list request that is still pending is cancelled
        // when the claim is sent.
        initUserService();
        Call<BaseResponse> tempCall = mallService.getCoupon(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 礼卡说明
     *
     * @param callback
     */
    public void giftExplain(GiftExplainRequest request, CallBack<GiftExplainResponse> callback) {
        initUserService();
        Call<GiftExplainResponse> tempCall = mallService.giftExplain(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 礼卡信息
     *
     * @param callback
     */
    public void giftDetail(GiftDetailRequest request, CallBack<GiftDetailResponse> callback) {
        // Cancels a pending giftExplain request if that was the last one started.
        initUserService();
        Call<GiftDetailResponse> tempCall = mallService.giftDetail(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * The default path, used by eight of the twelve mall methods: cancel the tracked request
     * before sending.
     */
    private void initUserService() {
        initUserService(true);
    }

    /**
     * Must run before each service use because mallService starts null. The service is built once
     * and kept for the enum's lifetime.
     */
    private void initUserService(boolean cancelCallBefore) {
        if (mallService == null) {
            mallService = NetClient.getInstance().createService(MallService.class);
        }
        // Runs once the service exists and before the caller stores its new call, so only the
        // previous request can be cancelled.
        if (cancelCallBefore)
            cancelCall();
    }

    @Override
    public void cancelCall() {
        // Does nothing when no request is tracked. Clearing the field means a second cancelCall is
        // also a no-op.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
