/*
 * Shows one order's details and lets the user pay, cancel, delete, confirm receipt, open
 * after-sale, review or view shipping. initView registers a broadcast receiver, reads order_id
 * from the hosting activity's intent and starts loadData. loadData fetches the order, and
 * handleData refills every bound view, rebuilds the goods and gift rows and calls bottomBtnStatus,
 * which picks the bottom buttons and their actions from the order status, and from the after-sale
 * status through SaleStatus. Actions go through showDialog and operateOrder, or through getCharge
 * and one of three payment SDK paths. Payment success, order operations, expiring countdowns and
 * refresh broadcasts all end in loadData, so the screen is redrawn from the server each time.
 */
package com.lorrevel.remay.ui.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.OrderDetailRequest;
import com.lorrevel.remay.net.model.request.OrderOperateRequest;
import com.lorrevel.remay.net.model.request.PayRequest;
import com.lorrevel.remay.net.model.response.CartGoodsModel;
import com.lorrevel.remay.net.model.response.OrderDetailModel;
import com.lorrevel.remay.net.model.response.OrderDetailResponse;
import com.lorrevel.remay.net.model.response.PayResponse;
import com.lorrevel.remay.net.model.transmit.FoodsData;
import com.lorrevel.remay.net.model.transmit.Foodsdetail;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.ui.boradcast.NoticeReceiver;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.vendor.alipay.PayResult;
import com.lorrevel.remay.view.RadiusImageview;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;

/**
 * Implements OnOrderStatusListener so that the NoticeReceiver registered in initView can make it
 * reload through onOrderStatus.
 */
public class OrderDetailFragment extends BaseFragment implements NoticeReceiver.OnOrderStatusListener {

    /**
     * Registered in initView for the order refresh action and unregistered in onDestroyView.
     */
    public NoticeReceiver receiver;
    /**
     * Number of item rows built by the last handleData call: the goods count, plus the gift count
     * when a gift list is present.
     */
    public int allSize;
    private boolean isClick = false;
    /**
     * Selected payment method, which the pay button reads when tapped. 0, 1 and 2 lead to the
     * Alipay, WeChat and UnionPay paths in getCharge, and the value starts at 0.
     */
    private int PAY_TYPE = 0;
    /**
     * Set once, by the first countdown to finish. After that no new countdown starts and no later
     * finish triggers a reload, because nothing resets it.
     */
    private boolean isDelete = false;
    /**
     * Holds every countdown started by startTimer, so cancelTimers can stop them all before the
     * rows are rebuilt or the view is destroyed.
     */
    private List<CountDownTimer> timers = new ArrayList<CountDownTimer>();
    /**
     * Payment name from the last response. handleData stores it before calling bottomBtnStatus,
     * which shows it for status 1.
     */
    private String pay_name;
    /**
     * Created anew on each WeChat payment attempt.
     */
    private IWXAPI api;
    /**
     * Review state from the last response. When it is 0, the status 3 layout offers a review on
     * the left button.
     */
    private int commentStatus;
    /**
     * Goods of the last loaded order, turned into FoodsData when the review button is tapped.
     */
    private List<CartGoodsModel> goodsdata;
    /**
     * After-sale state from the last response. It decides whether the after-sale actions appear
     * for statuses 1 and 3, and which layout SaleStatus uses for status 6.
     */
    public int marketStatus;
    public int orderStatus;
    /**
     * Order total passed to the after-sale screen. Listeners read it only when tapped, so they get
     * the latest loaded value even though handleData sets it after bottomBtnStatus.
     */
    public double totalPrice;
    /**
     * Taken from the activity intent's order_id extra, and 0 when the extra is absent. Every
     * request and action in this fragment uses it.
     */
    public int order_id;

    /**
     * Filled by OrderDetailFragment$$ViewBinder during ButterKnife.bind. The fields stay
     * package-private so that binder can write them.
     */
    @Bind(R.id.order_status_top)
    TextView mOrderStatusTop;
    @Bind(R.id.order_sn_top)
    TextView mOrderSnTop;
    @Bind(R.id.order_price_top)
    TextView mOrderPriceTop;
    @Bind(R.id.order_time_top)
    TextView mOrderTimeTop;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.address_layout)
    LinearLayout mAddressLayout;
    @Bind(R.id.order_sn)
    TextView mOrderSn;
    @Bind(R.id.order_status)
    TextView mOrderStatus;
    @Bind(R.id.reduce_price)
    TextView mReducePrice;
    @Bind(R.id.carriage)
    TextView mCarriage;
    @Bind(R.id.coupon_price)
    TextView mCouponPrice;
    @Bind(R.id.coupon_layout)
    LinearLayout mCouponLayout;
    @Bind(R.id.calculate)
    TextView mCalculate;

    @Bind(R.id.alipay_text)
    TextView mAlipayText;
    /**
     * The binder wires these checkboxes and their rows to onClick, which checks the chosen one and
     * unchecks the other two.
     */
    @Bind(R.id.alipay_ck)
    CheckBox mAlipayCk;
    @Bind(R.id.alipay_cl)
    LinearLayout mAlipayCl;
    @Bind(R.id.wechat_text)
    TextView mWechatText;
    @Bind(R.id.wechat_ck)
    CheckBox mWechatCk;
    @Bind(R.id.wechat_cl)
    LinearLayout mWechatCl;
    @Bind(R.id.union_text)
    TextView mUnionText;
    @Bind(R.id.union_ck)
    CheckBox mUnionCk;
    @Bind(R.id.union_cl)
    LinearLayout mUnionCl;

    /**
     * Bottom action buttons. bottomBtnStatus or SaleStatus reassign their texts, visibility and
     * listeners on every load.
     */
    @Bind(R.id.left_btn)
    TextView mLeftBtn;
    @Bind(R.id.middle_btn)
    TextView mMiddleBtn;
    @Bind(R.id.right_btn)
    TextView mRightBtn;

    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.pay_way)
    TextView mPayWay;
    @Bind(R.id.pay_layout)
    LinearLayout mPayLayout;
    @Bind(R.id.icon)
    ImageView mIcon;
    @Bind(R.id.pay_title)
    TextView mPayTitle;
    @Bind(R.id.sale_btn)
    TextView mSaleBtn;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to container, and bound right away, so the view fields are
        // set before the view is returned.
        rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Registers the refresh receiver, reads the order id and starts the first load. Priority
        // 1000 only affects ordering when the action is sent as an ordered broadcast.
        receiver = new NoticeReceiver();
        receiver.setOnOrderStatusListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_refresh");
        filter.setPriority(1000);
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);
        }
        // Read after the receiver is registered. A missing extra gives 0, and the detail request
        // is still sent with that value.
        order_id = getActivity().getIntent().getIntExtra("order_id", 0);
        loadData();

    }

    /**
     * The response arrives asynchronously in the CallBack, and onSuccess hands it to handleData. A
     * failure does nothing, so the views keep whatever the previous load showed.
     */
    public void loadData() {
        OrderNetManager.Instance.orderDetail(new OrderDetailRequest(order_id), new CallBack<OrderDetailResponse>(getActivity()) {
            @Override
            protected void onSuccess(OrderDetailResponse result) {
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Redraws the whole screen from one response and runs again on every reload. It reads
     * result.order directly. The goods list may be null, and then no rows are added.
     */
    private void handleData(OrderDetailResponse result) {
        OrderDetailModel data = result.order;
        // These cached values must be set before bottomBtnStatus runs, because it reads pay_name,
        // marketStatus, commentStatus and goodsdata.
        goodsdata = result.order.goods;
        pay_name = result.order.pay_type_name;
        commentStatus = result.order.client_order_comment_status;
        marketStatus = result.order.client_order_after_market_status;
        orderStatus = data.client_order_status;
        mOrderStatusTop.setText(data.client_order_status_name);
        mOrderStatus.setText(data.client_order_status_name);
        // Picks the bottom buttons before the payment section is set up below. For status 6 it
        // also replaces the two status texts just written.
        bottomBtnStatus(data.client_order_status);
        // Status 0 shows the three payment choices. Statuses 1 to 3 hide them and show the method
        // used. Any other value hides the whole payment section.
        switch (data.client_order_status) {
            case 0:
                mAlipayCl.setVisibility(View.VISIBLE);
                mWechatCl.setVisibility(View.VISIBLE);
                mUnionCl.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
            case 3:
                if (data.pay_type_name != null) {
                    mPayWay.setText(data.pay_type_name);
                }
                mAlipayCl.setVisibility(View.GONE);
                mWechatCl.setVisibility(View.GONE);
                mUnionCl.setVisibility(View.GONE);
                break;
            default:
                mPayLayout.setVisibility(View.GONE);
                mAlipayCl.setVisibility(View.GONE);
                mWechatCl.setVisibility(View.GONE);
                mUnionCl.setVisibility(View.GONE);
                break;
        }

        totalPrice = data.total_price;
        mOrderSnTop.setText("订单号：" + data.order_sn);
        // DecimalCheck receives the price as text, so what it shows depends on how String.valueOf
        // renders the double.
        mOrderPriceTop.setText("订单金额：" + ValidationUtils.DecimalCheck(String.valueOf(data.total_price)));
        mOrderTimeTop.setText("下单时间：" + TimeUtil.getFriendTime(data.create_time, 2));
        // The address block is written only when there is an address with a province name.
        // Otherwise mAddress keeps its earlier text.
        if (!ValidationUtils.isNullOrEmpty(data.address)) {
            if (!ValidationUtils.isNullOrEmpty(data.address.province_name)) {
                mAddress.setText(data.address.province_name + "\t" + data.address.city_name + "\t\t" + data.address.district_name
                        + "\t" + data.address.address + "\n" + data.address.consignee_name + "\t" + data.address.consignee_mobile);
            }
        }
        mOrderSn.setText(data.order_sn);
        // A missing activity discount, postage or coupon value shows as 0 instead of being
        // formatted.
        if (ValidationUtils.isNullOrEmpty(data.activity_derate_money)) {
            mReducePrice.setText("活动优惠：-￥0");
        } else {
            mReducePrice.setText("活动优惠：-￥" + ValidationUtils.DecimalCheck(String.valueOf(data.activity_derate_money)));
        }
        if (ValidationUtils.isNullOrEmpty(data.postage)) {
            mCarriage.setText("运费：￥0");
        } else {
            mCarriage.setText("运费：￥" + ValidationUtils.DecimalCheck(String.valueOf(data.postage)));
        }
        if (ValidationUtils.isNullOrEmpty(data.coupon_derate_money)) {
            mCouponPrice.setText("优惠券：-￥0");
        } else {
            mCouponPrice.setText("优惠券：-￥" + ValidationUtils.DecimalCheck(String.valueOf(data.coupon_derate_money)));
        }

        // The server supplies the whole price breakdown as text, and it is shown unchanged.
        mCalculate.setText(data.total_last_price_expression);
        // Old countdowns are stopped and old rows removed before rebuilding. A reload therefore
        // neither stacks duplicate rows nor leaves timers writing into detached views.
        cancelTimers();
        mContainer.removeAllViews();
        if (data.goods != null) {
            if (data.gift != null) {
                // Goods come first and gifts after them in one loop. With 3 goods and 2 gifts,
                // allSize is 5: i 0 to 2 are goods, and i 3 and 4 are gifts 0 and 1.
                allSize = data.goods.size() + data.gift.size();
            } else {
                allSize = data.goods.size();
            }
            for (int i = 0; i < allSize; i++) {
                // Each row is inflated fresh and its views are local, so each row's listener and
                // timer refer to that row's own views.
                View view = View.inflate(getActivity(), R.layout.item_order_detail, null);
                RelativeLayout order_layout = (RelativeLayout) view.findViewById(R.id.order_layout);
                LinearLayout time_layout = (LinearLayout) view.findViewById(R.id.time_layout);
                RadiusImageview cover = (RadiusImageview) view.findViewById(R.id.cover);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView seckill_time = (TextView) view.findViewById(R.id.seckill_time);
                TextView type_name = (TextView) view.findViewById(R.id.type_name);
                TextView price = (TextView) view.findViewById(R.id.price);
                TextView num = (TextView) view.findViewById(R.id.num);
                if (i < data.goods.size()) {
                    // Copied into a final local so the anonymous listener captures this row's
                    // goods id rather than the loop index.
                    final int goods_id = data.goods.get(i).goods_id;
                    order_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("goods_id", goods_id);
                            startActivity(intent);
                        }
                    });
                    PicUtils.loadEQAvatar(getActivity(), data.goods.get(i).cover, cover);
                    if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).name)) {
                        name.setText(data.goods.get(i).name);
                    }
                    // Hidden by default. It is shown again below only for an unpaid order that has
                    // a flash sale.
                    time_layout.setVisibility(View.GONE);
                    if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).type_name)) {
                        type_name.setText("产品分类：" + data.goods.get(i).type_name);
                    }

                    if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).discount)) {
                        price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.goods.get(i).discount)));
                    }
                    if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).num)) {
                        num.setVisibility(View.VISIBLE);
                        num.setText("x" + data.goods.get(i).num);
                    }
                    // The countdown branch applies only to status 0. has_seckill is an order-level
                    // flag, so when it is 1 every goods row gets a countdown.
                    if (data.client_order_status == 0) {
                        if (data.has_seckill == 1) {
                            time_layout.setVisibility(View.VISIBLE);
                            long systemTime = System.currentTimeMillis() / 1000;
                            // 服务器时间与系统时间的差值
                            int offsetTime = (int) (data.server_time - systemTime);
                            // Remaining seconds are measured on the server's clock, because the
                            // offset cancels the device clock and leaves end_time minus
                            // server_time. Example: server_time 1000, end_time 1300 and device
                            // time 990 give an offset of 10 and 1300 - 990 - 10 = 300 seconds.
                            int count_down_time = (int) (data.end_time - systemTime - offsetTime);
                            // A sale that has already ended starts no timer. After the first
                            // expiry-triggered reload, isDelete blocks new timers.
                            if (count_down_time > 0) {
                                if (!isDelete)
                                    startTimer(count_down_time, seckill_time, data.goods.get(i).goods_id);
                            }
                            // Replaces the discount price set above with the flash-sale price.
                            price.setText("秒杀价￥：" + ValidationUtils.DecimalCheck(String.valueOf(data.goods.get(i).seckill_price)));
                        } else {
                            time_layout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (data.gift != null) {
                        // Always 0 or more, because this branch runs only once i has passed the
                        // goods count.
                        int index = i - data.goods.size();
                        if (index >= 0) {
                            PicUtils.loadEQAvatar(getActivity(), data.gift.get(index).cover, cover);
                            if (!ValidationUtils.isNullOrEmpty(data.gift.get(index).name)) {
                                name.setText(data.gift.get(index).name);
                            }
                            if (!ValidationUtils.isNullOrEmpty(data.gift.get(index).price)) {
                                price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.gift.get(index).price)));
                            }
                            // INVISIBLE hides the quantity but keeps its layout space. Gift rows
                            // get no click listener.
                            num.setVisibility(View.INVISIBLE);
                            type_name.setText("(赠品)");
                        }
                    }
                }
                mContainer.addView(view);
            }
        }
    }

    @OnClick({R.id.alipay_cl, R.id.wechat_cl, R.id.union_cl, R.id.alipay_ck, R.id.wechat_ck, R.id.union_ck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alipay_ck:
            case R.id.alipay_cl:
                mAlipayText.setTextColor(getResources().getColor(R.color.holo_green_light));
                mWechatText.setTextColor(getResources().getColor(R.color.text_font_98));
                mUnionText.setTextColor(getResources().getColor(R.color.text_font_98));
                mAlipayCk.setChecked(true);
                mWechatCk.setChecked(false);
                mUnionCk.setChecked(false);
                PAY_TYPE = 0;
                break;
            case R.id.wechat_ck:
            case R.id.wechat_cl:
                mWechatText.setTextColor(getResources().getColor(R.color.holo_green_light));
                mAlipayText.setTextColor(getResources().getColor(R.color.text_font_98));
                mUnionText.setTextColor(getResources().getColor(R.color.text_font_98));
                mAlipayCk.setChecked(false);
                mWechatCk.setChecked(true);
                mUnionCk.setChecked(false);
                PAY_TYPE = 1;
                break;
            case R.id.union_ck:
            case R.id.union_cl:
                mUnionText.setTextColor(getResources().getColor(R.color.holo_green_light));
                mAlipayText.setTextColor(getResources().getColor(R.color.text_font_98));
                mWechatText.setTextColor(getResources().getColor(R.color.text_font_98));
                mAlipayCk.setChecked(false);
                mWechatCk.setChecked(false);
                mUnionCk.setChecked(true);
                PAY_TYPE = 2;
                break;
        }
    }


    /**
     * Sets the icon and the texts, visibility and listeners of the four bottom buttons for a
     * status. Branches clear the listeners of buttons they do not use, so a reload with a new
     * status does not keep the previous status's actions. Statuses outside 0 to 6 change nothing
     * and leave the previous layout.
     */
    private void bottomBtnStatus(int order_status) {
        switch (order_status) {
            case 0://待支付
                mIcon.setBackgroundResource(R.mipmap.ic_order_pay);
                mSaleBtn.setVisibility(View.INVISIBLE);
                mLeftBtn.setVisibility(View.INVISIBLE);
                mMiddleBtn.setVisibility(View.VISIBLE);
                mRightBtn.setVisibility(View.VISIBLE);
                mMiddleBtn.setText("取消订单");
                mRightBtn.setText("支付");
                mSaleBtn.setOnClickListener(null);
                mLeftBtn.setOnClickListener(null);
                mMiddleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type given to showDialog selects the server operation: 0 cancels
                        // here, 1 deletes and 2 confirms receipt.
                        showDialog(order_id, 0, "是否取消订单？");
                    }
                });
                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PAY_TYPE is read when the button is tapped, so the latest choice made in
                        // onClick is used. A value outside 0 to 2 sends no request.
                        switch (PAY_TYPE) {
                            case 0:
                                getCharge(order_id, 0);
                                break;
                            case 1:
                                getCharge(order_id, 1);
                                break;
                            case 2:
                                getCharge(order_id, 2);
                                break;
                        }
                    }
                });
                break;
            case 1://待发货
                mPayTitle.setText("支付方式");
                if (!ValidationUtils.isNullOrEmpty(pay_name)) {
                    mPayWay.setText(pay_name);
                }
                mIcon.setBackgroundResource(R.mipmap.ic_order_send);
                mSaleBtn.setVisibility(View.INVISIBLE);
                mLeftBtn.setVisibility(View.INVISIBLE);
                mMiddleBtn.setVisibility(View.VISIBLE);
                mRightBtn.setVisibility(View.VISIBLE);
                mMiddleBtn.setText("售后");
                mRightBtn.setText("正在出库");
                mSaleBtn.setOnClickListener(null);
                mLeftBtn.setOnClickListener(null);
                mRightBtn.setOnClickListener(null);
                // After-sale is offered here only when marketStatus is 1. Otherwise the middle
                // button is hidden.
                if (marketStatus == 1) {
                    mMiddleBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AfterMarketActivity.class);
                            // type 0 marks this entry point. The sale button under status 3 passes
                            // 1.
                            intent.putExtra("type", 0);
                            intent.putExtra("order_id", order_id);
                            intent.putExtra("total_price", totalPrice);
                            startActivity(intent);
                        }
                    });
                } else {
                    mMiddleBtn.setVisibility(View.INVISIBLE);
                }
                break;
            case 2://待收货
                mIcon.setBackgroundResource(R.mipmap.ic_order_receipt);
                mSaleBtn.setVisibility(View.INVISIBLE);
                mLeftBtn.setVisibility(View.INVISIBLE);
                mMiddleBtn.setVisibility(View.VISIBLE);
                mRightBtn.setVisibility(View.VISIBLE);
                mMiddleBtn.setText("查看物流");
                mRightBtn.setText("确定收货");
                mSaleBtn.setOnClickListener(null);
                mLeftBtn.setOnClickListener(null);
                mMiddleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens this order's logistics page in the in-app web view.
                        String url = "http://app2.shop.example/exp/web/order_id/" + order_id;
                        lookLogistics(url);
                    }
                });
                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(order_id, 2, "是否确定收货？");
                    }
                });
                break;
            case 3://交易完成
                mIcon.setBackgroundResource(R.mipmap.ic_order_finish);
                mSaleBtn.setVisibility(View.VISIBLE);
                mLeftBtn.setVisibility(View.VISIBLE);
                mMiddleBtn.setVisibility(View.VISIBLE);
                mRightBtn.setVisibility(View.VISIBLE);
                mRightBtn.setText("删除订单");
                mMiddleBtn.setText("查看物流");
                mLeftBtn.setText("评价");

                // Replaces the default label according to the review state. The left listener
                // below checks commentStatus again, so on an already reviewed order the button
                // does nothing.
                if (commentStatus == 0) {
                    mLeftBtn.setText("评价");
                } else {
                    mLeftBtn.setText("已评价");
                }

                mSaleBtn.setOnClickListener(null);
                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(order_id, 1, "是否删除订单？");
                    }
                });
                mMiddleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "http://app2.shop.example/exp/web/order_id/" + order_id;
                        lookLogistics(url);
                    }
                });
                mLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentStatus == 0) {
                            // With no goods loaded nothing opens, since FoodsData is built from
                            // that list.
                            if (!ValidationUtils.isNullOrEmpty(goodsdata)) {
                                FoodsData foodsData = Foodsdetail.getFoodsData(goodsdata);
                                Intent intent = new Intent(getActivity(), OrderCommentActivity.class);
                                intent.putExtra("foods_data", foodsData);
                                intent.putExtra("order_id", order_id);
                                startActivity(intent);
                            }
                        }
                    }
                });
                // After-sale is offered on the sale button when marketStatus is 4, as in the list.
                if (marketStatus == 4) {
                    mSaleBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AfterMarketActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("order_id", order_id);
                            intent.putExtra("total_price", totalPrice);
                            startActivity(intent);
                        }
                    });
                } else {
                    mSaleBtn.setVisibility(View.INVISIBLE);
                }

                break;
            // Statuses 4 and 5 share one layout whose only action is delete.
            case 5:
            case 4://已取消
                mIcon.setBackgroundResource(R.mipmap.ic_order_cancel);
                mSaleBtn.setVisibility(View.INVISIBLE);
                mLeftBtn.setVisibility(View.INVISIBLE);
                mMiddleBtn.setVisibility(View.INVISIBLE);
                mRightBtn.setVisibility(View.VISIBLE);
                mRightBtn.setText("删除订单");
                mSaleBtn.setOnClickListener(null);
                mLeftBtn.setOnClickListener(null);
                mMiddleBtn.setOnClickListener(null);
                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(order_id, 1, "是否删除订单？");
                    }
                });

                break;
            case 6://售后
                mIcon.setBackgroundResource(R.mipmap.ic_order_finish);
                // For status 6 the after-sale state decides the buttons and overwrites the status
                // texts.
                SaleStatus();
                break;
        }
    }

    /**
     * Handles marketStatus 2, 3 and 5. Values 2 and 5 hide all four buttons and clear their
     * listeners, 3 offers only delete, and each of the three overwrites both status labels. Other
     * values change nothing, so the buttons keep the state from an earlier render.
     */
    private void SaleStatus() {
        switch (marketStatus) {
            case 2://退款中
                mSaleBtn.setVisibility(View.INVISIBLE);
                mLeftBtn.setVisibility(View.INVISIBLE);
                mMiddleBtn.setVisibility(View.INVISIBLE);
                mRightBtn.setVisibility(View.INVISIBLE);
                mSaleBtn.setOnClickListener(null);
                mLeftBtn.setOnClickListener(null);
                mMiddleBtn.setOnClickListener(null);
                mRightBtn.setOnClickListener(null);
                mOrderStatus.setText("退款中");
                mOrderStatusTop.setText("退款中");
                break;
            case 3://已退款
                mSaleBtn.setVisibility(View.INVISIBLE);
                mLeftBtn.setVisibility(View.INVISIBLE);
                mMiddleBtn.setVisibility(View.INVISIBLE);
                mRightBtn.setVisibility(View.VISIBLE);
                mRightBtn.setText("删除");
                mSaleBtn.setOnClickListener(null);
                mLeftBtn.setOnClickListener(null);
                mMiddleBtn.setOnClickListener(null);
                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(order_id, 1, "是否删除订单？");

                    }
                });
                mOrderStatus.setText("已退款");
                mOrderStatusTop.setText("已退款");
                break;
            case 5://退货中
                mSaleBtn.setVisibility(View.INVISIBLE);
                mLeftBtn.setVisibility(View.INVISIBLE);
                mMiddleBtn.setVisibility(View.INVISIBLE);
                mRightBtn.setVisibility(View.INVISIBLE);
                mSaleBtn.setOnClickListener(null);
                mLeftBtn.setOnClickListener(null);
                mMiddleBtn.setOnClickListener(null);
                mRightBtn.setOnClickListener(null);
                mOrderStatus.setText("退货中");
                mOrderStatusTop.setText("退货中");
                break;
        }
    }

    /**
     * Shows a countdown of downtime seconds in timecount, ticking once a second. downtime * 1000L
     * is long arithmetic, so any int number of seconds is represented correctly. The last
     * parameter is not read.
     */
    private void startTimer(int downtime, final TextView timecount, final int order_id) {
        // 总时长,计时的时间间隔

        CountDownTimer countDownTimer = new CountDownTimer(downtime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //格式化显示
                SimpleDateFormat formatDate = new SimpleDateFormat("mm:ss");
                // With a UTC zone, the remaining milliseconds format as a plain duration without
                // the device's zone offset. Only minutes and seconds appear, so 3,725,000 ms (1 h
                // 2 min 5 s) shows as 02:05.
                formatDate.setTimeZone(new SimpleTimeZone(0, "UTC"));
                final String hour = formatDate.format(millisUntilFinished);
                timecount.setText(hour);
            }

            @Override
            public void onFinish() {
                // Only the first timer to finish triggers a reload. The reload starts no new
                // timers, because isDelete is now true.
                if (!isDelete) {
                    isDelete = true;
                    loadData();
                }
            }
        };
        // Started before being recorded. cancelTimers relies on the list holding every running
        // timer.
        countDownTimer.start();
        timers.add(countDownTimer);
    }

    /**
     * cancel stops pending ticks and the finish callback. Clearing the list keeps it from growing
     * across reloads.
     */
    private void cancelTimers() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }


    private void lookLogistics(String url) {
        // Passes the URL, a flag marking it as a URL and a page title as extras.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("urls", url);
        intent.putExtra("isUrl", true);
        intent.putExtra("top_title", "物流信息");
        getActivity().startActivity(intent);
    }

    /**
     * Generic confirmation dialog whose title is the question. type is forwarded unchanged to
     * operateOrder, and only when confirm is tapped; cancel or back just closes the dialog.
     */
    private void showDialog(final int order_id, final int type, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
        View hintView = View.inflate(getActivity(), R.layout.dialog_common_message, null);
        builder.setCancelable(true);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        // Shown before the views are looked up. This works because the views come from hintView,
        // which is already inflated.
        dialog.show();
        TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
        nickname.setText(title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is gone before the request's callback reloads the
                // screen or closes the activity.
                dialog.dismiss();
                operateOrder(order_id, type);
            }
        });
    }

    /**
     * Sends the chosen operation. On success, type 1 closes the hosting activity and any other
     * type reloads this screen, and both then call SendBroadcast with ORDER_TYPE. A failure leaves
     * everything unchanged.
     */
    private void operateOrder(int order_id, final int type) {
        OrderNetManager.Instance.orderOperate(new OrderOperateRequest(order_id, type), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                if (type == 1) {
                    getActivity().finish();
                } else {
                    loadData();
                }
                // Still runs after finish(), because finish only schedules the activity's closing.
                SendBroadcast.getInstance(getActivity(), SendBroadcast.ORDER_TYPE);
            }

            @Override
            protected void onFailure(int code) {
            }
        });

    }

    /**
     * Asks the server for payment parameters and hands the response to the matching SDK path. The
     * switch uses the same type sent in the request, so the response is read as that method's
     * charge. A failure does nothing.
     */
    private void getCharge(int order_id, final int type) {
        UserNetManager.Instance.getCharge(new PayRequest(order_id, type), new CallBack<PayResponse>(getActivity()) {
            @Override
            protected void onSuccess(PayResponse result) {
                switch (type) {
                    case 0:
                        alipayPay(result);
                        break;
                    case 1:
                        wechatPay(result);
                        break;
                    case 2:
                        unionPay(result);
                        break;
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });


    }

    /**
     * Builds a WeChat PayReq from the charge fields and passes it to the WeChat app through
     * sendReq, and the outcome is not handled here. Any exception while filling or sending the
     * request, such as a missing charge, is logged and shown as a toast.
     */
    private void wechatPay(PayResponse result) {
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 告知用户正在发起支付请求
        Toast.makeText(getActivity(), "正在发起支付...", Toast.LENGTH_SHORT).show();
        try {
            PayReq req = new PayReq();
            req.appId = result.charge.appid;
            req.partnerId = result.charge.partnerid;
            req.prepayId = result.charge.prepayid;
            req.nonceStr = result.charge.noncestr;
            // Converted to text because PayReq carries this field as a string.
            req.timeStamp = String.valueOf(result.charge.timestamp);
            req.packageValue = result.charge.packagestr;
            req.sign = result.charge.sign;
            req.extData = "app data";
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(req);
        } catch (final Exception e) {
            Log.e("PAY_GET", "错误：" + e.getMessage());
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getActivity(), "错误" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * what value that marks the Alipay result message posted by alipayPay.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the map returned by payV2, and PayResult wraps it so the
                    // status can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Reloads first so the status and buttons show the payment, and then shows
                        // the toast.
                        loadData();
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map comes
     * back through mHandler with what set to SDK_PAY_FLAG.
     */
    private void alipayPay(final PayResponse response) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(response.charge.order_string, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Return values of UPPayAssistEx.startPay that lead to the plugin install prompt below.
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;

    /**
     * Starts UnionPay with the transaction number from the charge, and a null charge does nothing.
     * The payment result arrives later in onActivityResult.
     */
    private void unionPay(PayResponse result) {
        if (result.charge != null) {
            int ret = UPPayAssistEx.startPay(getActivity(), null, null, result.charge.tn, "00");
            if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示");
                builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

                // Installing sits on the negative button, labelled 确定, and dismissing sits on the
                // positive button, labelled 取消. The labels, not the button roles, tell the user
                // which is which.
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                UPPayAssistEx.installUPPayPlugin(getActivity());
                            }
                        });

                builder.setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理银联支付控件返回的支付结果
        if (data == null) {
            return;
        }

        // Reads the pay_result extra. On success it reloads the order before the toast, fail and
        // cancel only show a toast, and any other string is ignored.
        String msg = "";
    /*
     * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
     */
        String str = data.getExtras().getString("pay_result");
        System.out.println("返回：" + str);
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            loadData();
            ToastUtils.show(getActivity(), msg);
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
            ToastUtils.show(getActivity(), msg);
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
            ToastUtils.show(getActivity(), msg);
        }

    }

    /**
     * Reached through the receiver registered in initView, and reloads the whole order.
     */
    @Override
    public void onOrderStatus() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver and stops the timers before unbinding. A timer finishing later
        // would call loadData, and handleData writes to fields that unbind sets to null.
        if (null != receiver) {
            getActivity().unregisterReceiver(receiver);
        }
        cancelTimers();
        ButterKnife.unbind(this);
    }
}
