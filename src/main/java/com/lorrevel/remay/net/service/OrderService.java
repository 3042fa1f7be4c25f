/*
 * Declares order, cart and member-count endpoints as a Retrofit interface whose implementation
 * Retrofit generates from the annotations. Each method sends its argument as the POST body and
 * returns a Call that has not started, so nothing is sent until execute() or enqueue() runs it.
 * Paths sit under two prefixes, both resolved against the Retrofit base URL: rapiv2/member for
 * counts, coupon checks, goods status and the cart, and rapiv2/order for orders and after-sales.
 * Calls that only change state, such as creating, operating on or commenting on orders and adding,
 * editing or deleting cart items, decode into BaseResponse rather than a typed payload.
 */
package com.lorrevel.remay.net.service;

import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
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

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * checkGoodsStatus and cartAdd both take CartAddRequest, so one filled request can be posted to
 * either, and a change to that class's fields alters both bodies. In the same way, orderNum,
 * hasCoupon, aftermarketReason, cartNum and cartList all send only a bare BaseRequest and differ
 * just in path and reply type.
 */
public interface OrderService {
	/**
	 * 订单数量统计
	 */
	@POST("rapiv2/member/orderNum")
    Call<OrderNumResponse> orderNum(@Body BaseRequest baseRequest);

	/**
	 * 是否有优惠券
	 */
	@POST("rapiv2/member/hasCoupon")
	Call<HasCouponResponse> hasCoupon(@Body BaseRequest baseRequest);

	/**
	 * 订单预览
	 */
	@POST("rapiv2/order/orderPreview")
	Call<OrderPreviewResponse> orderPreview(@Body OrderPreviewRequest request);

	/**
	 * 检查商品状态
	 */
	@POST("rapiv2/member/checkGoodsStatus")
	Call<BaseResponse> checkGoodsStatus(@Body CartAddRequest request);

	/**
	 * 生成订单
	 */
	@POST("rapiv2/order/orderCreate")
	Call<BaseResponse> orderCreate(@Body OrderCreateRequest request);

	/**
	 * 订单操作
	 */
	@POST("rapiv2/order/orderOperate")
	Call<BaseResponse> orderOperate(@Body OrderOperateRequest request);

	/**
	 * 订单评价
	 */
	@POST("rapiv2/order/comment")
	Call<BaseResponse> comment(@Body OrderCommentRequest request);

	/**
	 * 申请售后
	 */
	@POST("rapiv2/order/applyAftermarket")
	Call<BaseResponse> applyAftermarket(@Body AfterMarketRequest request);

	/**
	 * 售后原因
	 */
	@POST("rapiv2/order/aftermarketReason")
	Call<MarketReasonResponse> aftermarketReason(@Body BaseRequest request);

	/**
	 * 购物车商品数量统计
	 */
	@POST("rapiv2/member/cartNum")
	Call<CartNumResponse> cartNum(@Body BaseRequest request);

	/**
	 * 购物车列表
	 */
	@POST("rapiv2/member/cartList")
	Call<CartListResponse> cartList(@Body BaseRequest request);

	/**
	 * 购物车商品编辑数量
	 */
	@POST("rapiv2/member/cartEdit")
	Call<BaseResponse> cartEdit(@Body CartEditRequest request);

	/**
	 * 删除购物车商品
	 */
	@POST("rapiv2/member/cartDelete")
	Call<BaseResponse> cartDelete(@Body CartDeleteRequest request);

	/**
	 * 添加购物车商品
	 */
	@POST("rapiv2/member/cartAdd")
	Call<BaseResponse> cartAdd(@Body CartAddRequest request);

	/**
	 * 订单列表
	 */
	@POST("rapiv2/order/orderList")
	Call<OrderListResponse> orderList(@Body OrderListRequest request);

	/**
	 * 订单详情
	 */
	@POST("rapiv2/order/orderDetail")
	Call<OrderDetailResponse> orderDetail(@Body OrderDetailRequest request);
}
