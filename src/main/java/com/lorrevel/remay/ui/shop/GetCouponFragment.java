/*
 * Lists the coupons a user can claim for one goods item in a pull-to-refresh list. initView reads
 * goods_id from the host activity's intent, wires the GetCouponAdapter and refresh listener, and
 * calls loadData, which asks the server for that item's coupons. handleData fills or clears the
 * adapter, and setUIState toggles the blank layout and stops the refresh spinner. Claiming happens
 * inside the adapter, so row taps do nothing here.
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
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.request.CouponListRequest;
import com.lorrevel.remay.net.model.response.CouponListResponse;
import com.lorrevel.remay.net.model.response.CouponModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

public class GetCouponFragment extends BaseListFragment{

    @Bind(R.id.recycler)
    RecyclerView mRecycler;

    @Bind(R.id.common_icon)
    View mIcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;

    private GetCouponAdapter adapter;
    /**
     * Defaults to 0 when the host intent carries no "goods_id" extra.
     */
    private int goods_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // The goods id comes from the host activity's intent, not from fragment arguments.
        goods_id = getActivity().getIntent().getIntExtra("goods_id",0);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GetCouponAdapter(getActivity(),null);
        mRecycler.setAdapter(adapter);
        // No item click listener is set, which matches the empty onItemClick.
        mRefresh.setOnRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        CouponListRequest request = new CouponListRequest();
        // Type 1 together with the goods id selects the coupons to list; a pull-to-refresh sends
        // the same request again.
        request.type = 1;
        request.goods_id = goods_id;
        MallNetManager.Instance.couponList(request, new CallBack<CouponListResponse>(getActivity()) {
            @Override
            protected void onSuccess(CouponListResponse result) {
                // mRefresh becomes null after onDestroyView unbinds the views, so a late reply is
                // dropped.
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // A failed request only stops the refresh spinner; the blank layout and the list
                // keep their previous state.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A null or empty list shows the blank "no coupons" state; otherwise the blank layout is
     * hidden.
     */
    private void handleData(CouponListResponse result) {
        List<CouponModel> data = result.coupon_list;
        if (data == null || data.isEmpty()) {
            setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(0);
            }
            adapter.replaceItems(data);
        }
    }

    /**
     * Each state sets the blank layout's visibility and the adapter's loading state, and then the
     * refresh spinner is always stopped. For example, NULL shows the blank layout with the "no
     * coupons" text and hides retry, LOADING hides it and sets loading state 1, and NORMAL only
     * hides it.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                if (mBlankLayout!=null){
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                adapter.setLoadingState(0);
                mMessage.setText("还没有可领的优惠券噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                if (mBlankLayout!=null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;
            case NORMAL:
                if (mBlankLayout!=null){
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;
            case LOADING:
                if (mBlankLayout!=null){
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(1);
                break;
            case COMPLETE:
                if (mBlankLayout!=null){
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
            default:
                break;
        }
        mRefresh.setRefreshing(false);
    }

    /**
     * Rows are not clickable here; claiming is done by each row's own button in the adapter.
     */
    @Override
    public void onItemClick(View view, int position) {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, which the mRefresh checks in loadData's callbacks rely on.
        ButterKnife.unbind(this);
    }
}
