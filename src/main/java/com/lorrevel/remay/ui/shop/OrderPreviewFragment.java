/*
 * Shows an order preview for either a single item or the whole cart, lets the user pick an
 * address, a coupon and a payment method, and then submits the order. initView reads the launch
 * extras into goods_list and requests a preview. handleData then fills the address, goods list,
 * discount, postage, coupon and total views from the response. Address and coupon picks return
 * through onActivityResult with request codes 10 and 17. Picking a coupon requests a fresh
 * preview, and isPickAddress and isUseCoupon keep that reload from overwriting the user's choices.
 * setmCreateOrder sends goods_list, address_id, coupon_id and is_car, and on success shows a
 * dialog that leaves the screen.
 */
package com.lorrevel.remay.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.request.OrderCreateRequest;
import com.lorrevel.remay.net.model.request.OrderPreviewRequest;
import com.lorrevel.remay.net.model.response.CouponModel;
import com.lorrevel.remay.net.model.response.OrderGoodsModel;
import com.lorrevel.remay.net.model.response.OrderPreviewResponse;
import com.lorrevel.remay.net.model.transmit.CarFoodsData;
import com.lorrevel.remay.net.model.transmit.CouponData;
import com.lorrevel.remay.net.model.transmit.Coupondetail;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.ui.user.CartActivity;
import com.lorrevel.remay.ui.user.OrderManageActivity;
import com.lorrevel.remay.ui.user.ReceiptAddressActivity;
import com.lorrevel.remay.util.AppManager;
import com.lorrevel.remay.util.LinearDecoration;
import com.lorrevel.remay.util.ValidationUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

/**订单预览*/
public class OrderPreviewFragment extends BaseListFragment{

    @Bind(R.id.address_layout) LinearLayout mAddressLayout;
    @Bind(R.id.address) TextView mAddress;
    @Bind(R.id.recycler) RecyclerView mRecycler;
    @Bind(R.id.common_message) TextView mMessage;
    @Bind(R.id.common_icon) View mIcon;
    @Bind(R.id.common_retry) Button mRetry;
    @Bind(R.id.common_blank_layout) RelativeLayout mBlankLayout;
    @Bind(R.id.list_container) FrameLayout mListContainer;
    @Bind(R.id.reduce_price) TextView mReducePrice;
    @Bind(R.id.carriage) TextView mCarriage;
    @Bind(R.id.coupon_num) TextView mCouponNum;          //优惠券
    @Bind(R.id.coupon_layout) LinearLayout mCouponLayout;
    @Bind(R.id.calculate) TextView mCalculate;
    @Bind(R.id.alipay_cl) LinearLayout mAlipayCl;
    @Bind(R.id.wechat_cl) LinearLayout mWechatCl;
    @Bind(R.id.union_cl) LinearLayout mUnionCl;
    @Bind(R.id.goods_num) TextView mGoodsNum;
    @Bind(R.id.total) TextView mTotal;                   //总价
    @Bind(R.id.create_order) TextView mCreateOrder;      //点击生单
    @Bind(R.id.alipay_text) TextView mAlipayText;       //支付宝
    @Bind(R.id.wechat_text) TextView mWechatText;       //微信支付
    @Bind(R.id.union_text) TextView mUnionText;         //银联支付
    @Bind(R.id.reduce_layout) LinearLayout mReduceLayout;   //阶梯折扣布局
    @Bind(R.id.alipay_ck) CheckBox mAlipayCk;
    @Bind(R.id.wechat_ck) CheckBox mWechatCk;
    @Bind(R.id.union_ck) CheckBox mUnionCk;
    @Bind(R.id.order_layout) LinearLayout mOrderLayout; //显示购物车明细

    /**
     * Replaced with a new adapter on every preview response.
     */
    private OrderPreviewAdapter adapter;
    private boolean isUseCoupon = false; //是否主动选了优惠券
    private boolean isPickAddress = false; // Whether the user picked an address: reloads keep it.
    private List<OrderGoodsModel> goods_list ;  //订单列表（简略）
    /**
     * Taken from the preview response until the user picks an address, and from then on only from
     * the picker's result.
     */
    private int address_id ;   //地址id
    private int coupon_id;     //用户选择的优惠券id
    /**
     * Filled from the response's usable coupons and handed to the coupon picker. It is cleared
     * only when a response carries a non-empty list.
     */
    private List<CouponModel> coupon_list = new ArrayList<>();
    private String coupon_name;   //选择的优惠券名称
    private int is_car;        //是不是购物车下单 默认0   购物车1
    private int PAY_TYPE = 0; //0支付宝，1微信，2银联
    private IWXAPI api;   //微信


    /**
     * Inflates the preview layout into the inherited rootView and binds the annotated fields. This
     * must happen before handleData touches any view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_order_preview,container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * goods_id and num default to 0 when the extras are missing. Both branches send mc_id 0,
     * because no coupon has been chosen yet.
     */
    @Override
    public void initView() {
        int goods_id = getActivity().getIntent().getIntExtra("goods_id",0);
        int num = getActivity().getIntent().getIntExtra("num",0);
        is_car = getActivity().getIntent().getIntExtra("is_car",0);
        CarFoodsData datas = getActivity().getIntent().getParcelableExtra("cart_list");
        goods_list = new ArrayList<>();
        // is_car 0 means a single-item purchase: goods_list holds one entry built from the
        // goods_id and num extras.
        if(is_car == 0){
            OrderGoodsModel model = new OrderGoodsModel();
            model.goods_id = goods_id;
            model.num = num;
            goods_list.add(model);
            OrderPreviewRequest request = new OrderPreviewRequest();
            request.goods_list = goods_list;
            request.mc_id = 0;
            loadDatas(request);
        }else{
            // Requires the cart_list extra whenever is_car is non-zero. A cart holding two items
            // produces a goods_list of two models with their ids and quantities.
            for (int i = 0; i < datas.list.size(); i++) {
                OrderGoodsModel model = new OrderGoodsModel();
                model.goods_id = datas.list.get(i).goods_id;
                model.num = datas.list.get(i).num;
                goods_list.add(model);
            }
            OrderPreviewRequest request = new OrderPreviewRequest();
            request.goods_list = goods_list;
            request.mc_id = 0;
            loadDatas(request);
        }

    }

    /**
     * Sends the preview request asynchronously, and only a success reaches handleData. A failure
     * leaves the views as they were.
     */
    private void loadDatas(OrderPreviewRequest request){
        OrderNetManager.Instance.orderPreview(request, new CallBack<OrderPreviewResponse>(getActivity()) {
            @Override
            protected void onSuccess(OrderPreviewResponse result) {
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    private void handleData(OrderPreviewResponse response){
        // The adapter takes a list, so the single response is wrapped in a one-element list.
        List<OrderPreviewResponse> datas = new ArrayList<>();
        datas.add(response);
        // The server's default address is adopted only while the user has not picked one, so a
        // coupon-triggered reload cannot replace the chosen address_id.
        if(!isPickAddress && !ValidationUtils.isNullOrEmpty(response.address)){
            address_id = response.address.address_id;
        }
        // coupon_id follows the coupon id the response reports whenever it is present.
        if(!ValidationUtils.isNullOrEmpty(response.mc_id)){
            coupon_id = response.mc_id;
        }
        if(isPickAddress){
            // The picked address stays shown when a coupon choice reloads the preview.
        }else if(!ValidationUtils.isNullOrEmpty(response.address)){
            // An address with an empty province name is shown as the prompt to add an address.
            if(!ValidationUtils.isNullOrEmpty(response.address.province_name)){
                mAddress.setText(response.address.province_name +"\t"+response.address.city_name+"\t\t"+response.address.district_name+"\t"+
                        response.address.address+"\n"+response.address.consignee_name+"\t"+response.address.consignee_mobile);
            }else{
                mAddress.setText("您还没有添加地址，请先添加");
            }
        }else{
            mAddress.setText("您还没有添加地址，请先添加");

        }
        // The item decoration is added only while the RecyclerView has no adapter, which is the
        // first load. Later reloads therefore do not stack extra dividers.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        if(mRecycler.getAdapter() == null){
            mRecycler.addItemDecoration(new LinearDecoration(getActivity(),1));
        }
        adapter = new OrderPreviewAdapter(getActivity(),datas);
        mRecycler.setAdapter(adapter);
        // The reduce row is shown if any activity has type 2. Every matching entry writes the same
        // activity_total_price, so repeats change nothing.
        if(!ValidationUtils.isNullOrEmpty(response.activity_list)){
            for (int i = 0; i < response.activity_list.size(); i++) {
                if(response.activity_list.get(i).activity_type == 2){
                    mReduceLayout.setVisibility(View.VISIBLE);
                    mReducePrice.setText("累计：-￥"+ ValidationUtils.DecimalCheck(String.valueOf(response.activity_total_price)));
                }
            }
        }
        mCarriage.setText("￥"+ ValidationUtils.DecimalCheck(String.valueOf(response.postage)));
        // After the user picks a coupon, its name replaces the count of usable coupons.
        if(isUseCoupon){
            mCouponNum.setText(coupon_name);
        }else{
            mCouponNum.setText(response.useful_coupon_num+"张优惠券可用");
        }
        //总价-活动减的-优惠券减的
        String allPrice = String.valueOf(response.detail_total_price- response.activity_total_price - response.coupon_total_price);
        mCalculate.setText(response.total_last_price_expression);   //券后计算公式
        int goodsNum = 0;
        // Counts units, not lines: detail entries with quantities 2 and 3 show 5 items.
        for (int i = 0; i < response.detail_list.size(); i++) {
            goodsNum += response.detail_list.get(i).num;
        }
        mGoodsNum.setText("共"+goodsNum+"件商品");
        mTotal.setText("合计：￥"+ValidationUtils.DecimalCheck(String.valueOf(allPrice)));
        if(!ValidationUtils.isNullOrEmpty(response.useful_coupon_list)){
            coupon_list.clear();
            coupon_list.addAll(response.useful_coupon_list);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @OnClick(R.id.coupon_layout)
    public void setmCouponLayout(){
        // Converts the coupon list into a CouponData extra. Request code 17 is the one
        // onActivityResult treats as a coupon pick.
        CouponData coupon_data = Coupondetail.getCouponData(coupon_list);
        Intent intent = new Intent(getActivity(),SelectCouponActivity.class);
        intent.putExtra("coupon_data",coupon_data);
        startActivityForResult(intent,17);
    }

    @OnClick({R.id.alipay_cl,R.id.wechat_cl,R.id.union_cl,R.id.alipay_ck,R.id.wechat_ck,R.id.union_ck})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.alipay_cl: case R.id.alipay_ck:
                mAlipayText.setTextColor(getResources().getColor(R.color.holo_green_light));
                mWechatText.setTextColor(getResources().getColor(R.color.text_font_98));
                mUnionText.setTextColor(getResources().getColor(R.color.text_font_98));
                mAlipayCk.setChecked(true);
                mWechatCk.setChecked(false);
                mUnionCk.setChecked(false);
                PAY_TYPE = 0;
                break;
            case R.id.wechat_cl: case R.id.wechat_ck:
                mWechatText.setTextColor(getResources().getColor(R.color.holo_green_light));
                mAlipayText.setTextColor(getResources().getColor(R.color.text_font_98));
                mUnionText.setTextColor(getResources().getColor(R.color.text_font_98));
                mAlipayCk.setChecked(false);
                mWechatCk.setChecked(true);
                mUnionCk.setChecked(false);
                PAY_TYPE = 1;
                break;
            case R.id.union_cl: case R.id.union_ck:
                mUnionText.setTextColor(getResources().getColor(R.color.holo_green_light));
                mAlipayText.setTextColor(getResources().getColor(R.color.text_font_98));
                mWechatText.setTextColor(getResources().getColor(R.color.text_font_98));
                mAlipayCk.setChecked(false);
                mWechatCk.setChecked(false);
                mUnionCk.setChecked(true);
                PAY_TYPE = 2;
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.address_layout)
    public void setmAddress(){
        Intent intent = new Intent(getActivity(),ReceiptAddressActivity.class);
        // isSelect asks the address screen to return a chosen address. Request code 10 is matched
        // in onActivityResult.
        intent.putExtra("isSelect",true);
        startActivityForResult(intent,10);
    }

    @OnClick(R.id.create_order)
    public void setmCreateOrder(){
        // coupon_id may still hold a value from the preview response, which is why it is cleared
        // here.
        if(!isUseCoupon){coupon_id = 0;}   //没有主动选择优惠券则不使用
        OrderCreateRequest request = new OrderCreateRequest();
        request.goods_list = goods_list;
        request.addr_id = address_id;
        request.mc_id = coupon_id;
        request.is_car = is_car;
        // Both callbacks hide the loading indicator, so it never stays up after the request ends.
        showLoading("订单生成中");
        OrderNetManager.Instance.orderCreate(request, new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                hideLoading();
                showDialog();

            }

            @Override
            protected void onFailure(int code) {
                hideLoading();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one of its two buttons to leave.
     */
    private void showDialog(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.add_dialog);
        View hintView = View.inflate(getActivity(), R.layout.dialog_common_message, null);
        builder.setCancelable(false);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        dialog.show();
        TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);

        nickname.setText("订单已生成！");
        cancel.setText("继续购物");
        confirm.setText("支付订单");
        //购物车请求，刷新购物车页面
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SendBroadcast.getInstance(getActivity(),SendBroadcast.CART_NUM_TYPE);
                AppManager.getAppManager().finishActivity(CartActivity.class);
                getActivity().finish();
            }
        });
        // Opens order management at position 0 and sends the same cart-count broadcast before
        // finishing.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), OrderManageActivity.class);
                intent.putExtra("position",0);
                startActivity(intent);
                SendBroadcast.getInstance(getActivity(),SendBroadcast.CART_NUM_TYPE);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK. Cancelled pickers, or pickers that return no
        // data, are ignored.
        if(requestCode == 10 && resultCode == -1 && data != null){
            Bundle bundle = data.getExtras();
            String address = bundle.getString("address");
            int address_id = bundle.getInt("address_id",0);
            // The label changes and isPickAddress is set only when address text came back.
            // address_id is updated either way, and falls to 0 if the key is missing.
            if(!ValidationUtils.isNullOrEmpty(address)){
                mAddress.setText(address);
                isPickAddress = true;
            }
            this.address_id = address_id;
        }
        // A coupon pick triggers a new preview with that mc_id. coupon_id is set right after the
        // request is sent, and handleData may later replace it with the mc_id in the response.
        if(requestCode == 17 && resultCode == -1 && data != null){
            Bundle bundle = data.getExtras();
            int mc_id = bundle.getInt("mc_id",0);
            coupon_name = bundle.getString("coupon_name");
            isUseCoupon = true;
            OrderPreviewRequest request = new OrderPreviewRequest();
            request.goods_list = goods_list;
            request.mc_id = mc_id;
            loadDatas(request);
            coupon_id = mc_id;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder's unbind once the view
        // hierarchy is gone.
        ButterKnife.unbind(this);
    }
}
