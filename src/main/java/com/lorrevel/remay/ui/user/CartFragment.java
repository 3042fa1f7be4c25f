/*
 * Shows the shopping cart as a list with a bottom bar and an optional coupon entry. initView
 * builds the adapter, shows the loading state and asks the server whether a coupon is available.
 * Whichever way that answer goes, loadData then requests the cart list, and handleData turns the
 * result into a UI state through setUIState before handing the items to the adapter. setUIState
 * always stops the refresh spinner, and the failure path stops it directly, so every finished cart
 * load ends the pull-to-refresh animation.
 */
package com.lorrevel.remay.ui.user;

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
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.response.CartListResponse;
import com.lorrevel.remay.net.model.response.CartModel;
import com.lorrevel.remay.net.model.response.HasCouponResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.shop.GetCouponActivity;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

/**
 * Desc: 购物车Fragment
 */
public class CartFragment extends BaseListFragment {

    @Bind(R.id.get_coupon) TextView mGetCoupon;//获取优惠券
    @Bind(R.id.recycler) RecyclerView mRecycler;
    @Bind(R.id.common_message) TextView mMessage;
    @Bind(R.id.common_icon) View mIcon;
    @Bind(R.id.common_retry) Button mRetry;
    @Bind(R.id.common_blank_layout) RelativeLayout mBlankLayout;
    @Bind(R.id.list_container) FrameLayout mListContainer;
    @Bind(R.id.refresh) RecycleRefreshLayout mRefresh;
    @Bind(R.id.all_select) CheckBox mAllSelect;
    @Bind(R.id.total_price) TextView mTotalPrice;
    @Bind(R.id.operate) TextView mOperate;
    @Bind(R.id.cart_bottom) LinearLayout mCartBottom;

    /**
     * Created in initView, and setUIState calls it in every branch except NORMAL, so it must exist
     * before the first state change.
     */
    public CartAdapter adapter;

    /**
     * Set by handleData to whether the spinner was still showing when cart data arrived; it is
     * read before setUIState turns the spinner off.
     */
    public boolean isRefresh;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is assigned after the base call, so this layout is the one returned, and
        // binding right after inflation fills the fields that initView uses.
        rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created before setUIState(LOADING) runs, because every state change calls
        // adapter.setLoadingState. It also gets the select-all box, price and operate views so it
        // can update the bottom bar itself.
        adapter = new CartAdapter(getActivity(), null, this, mAllSelect, mTotalPrice, mOperate);
        mRecycler.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        setUIState(LOADING);

        whetherGetCoupon();
    }

    /**
     * 是否领取到未领取优惠券
     */
    private void whetherGetCoupon() {
        // Runs before loadData, so the coupon entry's visibility is settled before the cart list
        // is requested.
        OrderNetManager.Instance.hasCoupon(new BaseRequest(), new CallBack<HasCouponResponse>(getActivity()) {
            @Override
            protected void onSuccess(HasCouponResponse result) {
                // A status of 0 hides the coupon entry; any other status shows it.
                if (result.status == 0) {
                    mGetCoupon.setVisibility(View.GONE);
                } else {
                    mGetCoupon.setVisibility(View.VISIBLE);
                }
                loadData();
            }

            @Override
            protected void onFailure(int code) {
                // A failed coupon check leaves the entry's visibility unchanged but still loads
                // the cart, so the cart does not depend on this call succeeding.
                loadData();
            }

        });
    }

    @Override
    public void loadData() {

        OrderNetManager.Instance.cartList(new BaseRequest(), new CallBack<CartListResponse>(getActivity()) {
            @Override
            protected void onSuccess(CartListResponse result) {
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // Only the spinner is stopped here; the UI state stays as it was, for example
                // LOADING on the first load.
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 处理网络加载结果
     */
    private void handleData(CartListResponse result) {
        // Read before setUIState below, because setUIState sets refreshing to false and this would
        // then always read false.
        isRefresh = mRefresh.isRefreshing();
        List<CartModel> data = result.list;
        // Only a null list selects the empty-cart screen; an empty but non-null list takes the
        // NORMAL branch and is shown as zero items.
        if (data == null) {
            setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(0);
            }

            //刷新UI
            adapter.replaceItems(data);
        }
    }

    /**
     * 设置根据不同的状态设置不同的UI布局
     */
    public void setUIState(int resultState) {
        // LOADING sets adapter loading state 1, NULL, ERROR and COMPLETE set 0, and NORMAL leaves
        // it untouched; any other value only stops the spinner.
        switch (resultState) {
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                // Only the NULL branch fills the blank layout's message, icon and retry button;
                // ERROR shows the layout with whatever it last held.
                mMessage.setText("购物车空空哒\n快去挑几件好物吧~");
                mIcon.setBackgroundResource(R.mipmap.bg_cart_null);
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    /**
     * 获取最新优惠券
     */
    @OnClick(R.id.get_coupon)
    public void onClick() {
        Intent intent = new Intent(getActivity(), GetCouponActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field back to null once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }
}
