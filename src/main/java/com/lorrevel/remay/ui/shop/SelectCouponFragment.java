/*
 * Shows the coupons handed in through the hosting activity's intent as a fixed list, with no
 * network load. initView reads the coupon_data parcel and gives its list to SelectCouponAdapter.
 * When the list has no entries, it switches to the empty state with a hint.
 */
package com.lorrevel.remay.ui.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.transmit.CouponData;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;

/**
 * 选择优惠券
 */
public class SelectCouponFragment extends BaseListFragment {
    @Bind(R.id.recycler)   //list
            RecyclerView mRecycler;
    @Bind(R.id.common_icon)
    View mIcon;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;
    private SelectCouponAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The shared common_page_list layout replaces the root view the base class produced, and
        // the binder then fills the @Bind fields from it.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }
    @Override
    public void initView() {
        super.initView();

        // The activity must have been started with a coupon_data extra whose list is non-null;
        // otherwise the lines below throw on a null reference.
        CouponData couponData = getActivity().getIntent().getParcelableExtra("coupon_data");

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectCouponAdapter(getActivity(), couponData.list);
        mRecycler.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        if(couponData.list.size() == 0){
            setUIState(NULL);
        }
    }

    /**
     * Nothing is fetched here; the list is exactly what the intent carried.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Only the NULL state changes the screen: it shows the blank layout with a no-coupon message
     * and hides the retry button. Every state, handled or not, stops the refresh spinner.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL: // 列表无数据
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.VISIBLE);
                mMessage.setText("没有可使用的优惠券噢");
                mRetry.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, so nothing may touch them after this point.
        ButterKnife.unbind(this);
    }
}
