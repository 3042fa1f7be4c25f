/*
 * Sends order, cart and after-sales requests through a Retrofit OrderService. Each method enqueues
 * its request with the caller's CallBack and then records it as the single tracked call. The
 * enum's one instance creates the service lazily on the first request and shares it with every
 * caller. Eleven methods cancel the tracked request before sending, while orderOperate, orderList,
 * comment, orderNum and cartNum pass false and let it finish. Because each new call overwrites the
 * tracked one, cancelCall only ever reaches the latest request.
 */
package com.lorrevel.remay.net.manager;

import com.lorrevel.remay.net.base.BaseNetManager;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.model.request.AfterMarketRequest;
import com.lorrevel.remay.net.model.request.CartAddRequest;
import com.lorrevel.remay.net.model.request.CartDeleteRequest;
import com.lorrevel.remay.net.model.request.CartEditRequest;
import com.lorrevel.remay.net.model.request.OrderCommentRequest;
import com.lorrevel.remay.net.model.request.OrderCreateRequest;
import com.lorrevel.remay.net.model.request.OrderDetailRequest;
import com.lorrevel.remay.net.model.request.OrderListRequest;
import com.lorrevel.remay.net.model.request.OrderOperateRequest;
import com.lorrevel.remay.net.model.request.OrderPreviewRequest;
import com.lorrevel.remay.net.model.response.CartListResponse;
import com.lorrevel.remay.net.model.response.CartNumResponse;
import com.lorrevel.remay.net.model.response.HasCouponResponse;
import com.lorrevel.remay.net.model.response.MarketReasonResponse;
import com.lorrevel.remay.net.model.response.OrderDetailResponse;
import com.lorrevel.remay.net.model.response.OrderListResponse;
import com.lorrevel.remay.net.model.response.OrderNumResponse;
import com.lorrevel.remay.net.model.response.OrderPreviewResponse;
import com.lorrevel.remay.net.service.OrderService;

import retrofit.Call;

/**
 * 订单网络请求
 */

public enum OrderNetManager implements BaseNetManager {

    /**
     * The only instance; its service and tracked call are shared by every caller.
     */
    Instance;


    /**
     * Null until initUserService first runs, then reused for all later requests.
     */
    OrderService orderService;
    /**
     * The most recent request, raw-typed to hold any response type; null at start and after
     * cancelCall.
     */
    Call call;

    /**
     * 订单预览
     *
     * @param request
     * @param callback
     */
    public void orderPreview(OrderPreviewRequest request, CallBack<OrderPreviewResponse> callback) {
        // Cancels any tracked request before previewing: a cartList still loading is dropped when
        // a preview starts.
        initUserService();
        Call<OrderPreviewResponse> tempCall = orderService.orderPreview(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 创建订单
     *
     * @param request
     * @param callback
     */
    public void orderCreate(OrderCreateRequest request, CallBack<BaseResponse> callback) {
        // Creating an order also cancels the tracked request, which is usually the preview just
        // sent if it has not answered yet.
        initUserService();
        Call<BaseResponse> tempCall = orderService.orderCreate(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 订单操作
     *
     * @param request
     * @param callback
     */
    public void orderOperate(OrderOperateRequest request, CallBack<BaseResponse> callback) {
        // Skips the cancel, so an order action sent while orderList is loading leaves the list
        // request running, but untracked.
        initUserService(false);
        Call<BaseResponse> tempCall = orderService.orderOperate(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 订单详情
     *
     * @param request
     * @param callback
     */
    public void orderDetail(OrderDetailRequest request, CallBack<OrderDetailResponse> callback) {
        initUserService();
        Call<OrderDetailResponse> tempCall = orderService.orderDetail(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 订单列表
     *
     * @param request
     * @param callback
     */
    public void orderList(OrderListRequest request, CallBack<OrderListResponse> callback) {
        // Non-cancelling: repeated calls while paging send every request, and call holds only the
        // newest.
        initUserService(false);
        Call<OrderListResponse> tempCall = orderService.orderList(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 订单评论
     *
     * @param request
     * @param callback
     */
    public void comment(OrderCommentRequest request, CallBack<BaseResponse> callback) {
        // Posting a review keeps the tracked request alive, for example an orderDetail that is
        // still loading.
        initUserService(false);
        Call<BaseResponse> tempCall = orderService.comment(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 订单数量
     *
     * @param request
     * @param callback
     */
    public void orderNum(BaseRequest request, CallBack<OrderNumResponse> callback) {
        // orderNum and cartNum both pass false, so calling them one after the other sends both.
        // After that, call holds the cart count request.
        initUserService(false);
        Call<OrderNumResponse> tempCall = orderService.orderNum(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 购物车数量
     *
     * @param request
     * @param callback
     */
    public void cartNum(BaseRequest request, CallBack<CartNumResponse> callback) {
        initUserService(false);
        Call<CartNumResponse> tempCall = orderService.cartNum(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 加入购物车
     *
     * @param request
     * @param callback
     */
    public void cartAdd(CartAddRequest request, CallBack<BaseResponse> callback) {
        // With cartList then cartAdd, a cart list request that is still pending is cancelled
        // before the add is sent.
        initUserService();
        Call<BaseResponse> tempCall = orderService.cartAdd(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 从购物车移除
     *
     * @param request
     * @param callback
     */
    public void cartDelete(CartDeleteRequest request, CallBack<BaseResponse> callback) {
        // Cancels a pending cartEdit or cartAdd if it was the last request started.
        initUserService();
        Call<BaseResponse> tempCall = orderService.cartDelete(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 编辑购物车
     *
     * @param request
     * @param callback
     */
    public void cartEdit(CartEditRequest request, CallBack<BaseResponse> callback) {
        initUserService();
        Call<BaseResponse> tempCall = orderService.cartEdit(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 购物车列表
     *
     * @param request
     * @param callback
     */
    public void cartList(BaseRequest request, CallBack<CartListResponse> callback) {
        // Reloading the cart cancels the tracked request, such as an edit or delete that has not
        // yet answered.
        initUserService();
        Call<CartListResponse> tempCall = orderService.cartList(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 查询是否有可用的代金卷
     *
     * @param request
     * @param callback
     */
    public void hasCoupon(BaseRequest request, CallBack<HasCouponResponse> callback) {
        // Takes a plain BaseRequest, so the body carries only the shared base fields; it cancels
        // the tracked request first.
        initUserService();
        Call<HasCouponResponse> tempCall = orderService.hasCoupon(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 检查商品状态
     *
     * @param request
     * @param callback
     */
    public void checkGoodsStatus(CartAddRequest request, CallBack<BaseResponse> callback) {
        // Reuses CartAddRequest as its body type and cancels the tracked request before checking.
        initUserService();
        Call<BaseResponse> tempCall = orderService.checkGoodsStatus(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 申请售后
     *
     * @param request
     * @param callback
     */
    public void applyAftermarket(AfterMarketRequest request, CallBack<BaseResponse> callback) {
        // Applying for after-sales service cancels a pending aftermarketReason load if that was
        // tracked.
        initUserService();
        Call<BaseResponse> tempCall = orderService.applyAftermarket(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 售后理由
     *
     * @param request
     * @param callback
     */
    public void aftermarketReason(BaseRequest request, CallBack<MarketReasonResponse> callback) {
        // Loading the reasons cancels the tracked request, for example an orderDetail still in
        // flight.
        initUserService();
        Call<MarketReasonResponse> tempCall = orderService.aftermarketReason(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * The default path: eleven of the sixteen order methods cancel the tracked request through
     * here.
     */
    private void initUserService() {
        initUserService(true);
    }

    /**
     * Must precede every service use because orderService starts null. The cancel runs before the
     * caller stores its new call, so it only ever hits the previous one.
     */
    private void initUserService(boolean cancelCallBefore) {
        if (orderService == null) {
            orderService = NetClient.getInstance().createService(OrderService.class);
        }
        if (cancelCallBefore)
            cancelCall();
    }

    /**
     * Also called by the non-cancelling path's callers from outside; it stops only the one tracked
     * request.
     */
    @Override
    public void cancelCall() {
        // No-op when nothing is tracked. Nulling the field afterwards keeps repeated calls
        // harmless and lets initUserService skip the cancel next time.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
