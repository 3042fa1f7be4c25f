/*
 * Shows a paged list of fans' sales orders with two totals above it, loading each page through
 * UserNetManager.fanSale. initView sets up the recycler, adapter, scroll paging and
 * pull-to-refresh, then starts with loadFirst. loadData fetches the current page, updates the
 * totals and hands the list to handleData. setUIState turns a result state into the blank layout's
 * visibility, the adapter's loading state and the refresh indicator. page and the state constants
 * come from BaseListFragment.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lorrevel.remay.net.base.BasePageRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.response.FanSaleResponse;
import com.lorrevel.remay.net.model.response.OrderModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.LinearDecoration;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

/**
 * 标题：粉丝销售订单（Fragment）
 */
public class FansOrderFragment extends BaseListFragment {

    /**
     * Created in initView; handleData and setUIState both use it, so they depend on initView
     * having run.
     */
    private FansOrderAdapter adapter;
    @Bind(R.id.reward_undefined)
    TextView mRewardUndefined;
    @Bind(R.id.fans_sales)
    TextView mFansSales;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_icon)
    View mIcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_fans_order,container,false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; the first page fills it through replaceItems.
        adapter = new FansOrderAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The scroll listener gets this fragment as its callback for loading further pages.
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        mRecycler.addItemDecoration(new LinearDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRefresh.setOnRefreshListener(this);
        // LOADING hides the blank layout and puts the adapter into state 1 before the first
        // request goes out.
        setUIState(LOADING);
        loadFirst();
    }

    @Override
    public void loadData() {
        // The request carries the current page number, so the first load and every later page
        // share this method.
        UserNetManager.Instance.fanSale(new BasePageRequest(page), new CallBack<FanSaleResponse>(getActivity()) {
            @Override
            protected void onSuccess(FanSaleResponse result) {

                // Each total is written only when present; an empty value leaves the earlier text
                // in place.
                if(!ValidationUtils.isNullOrEmpty(result.total_back)){
                    String total_back = ValidationUtils.DecimalCheck(String.valueOf(result.total_back));
                    mRewardUndefined.setText(total_back);
                }

                if(!ValidationUtils.isNullOrEmpty(result.fan_sale)){
                    String fan_sale = ValidationUtils.DecimalCheck(String.valueOf(result.fan_sale));
                    mFansSales.setText(fan_sale);
                }

                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // Failure ends the loading footer; the blank layout shows only when no rows are shown.
                if (mRefresh == null) {
                    // mRefresh is null once onDestroyView has unbound the views, so a failure that
                    // arrives later returns before touching them.
                    return;
                }
                setUIState(failedLoadState(adapter));
            }
        });
    }

    /**
     * A null or empty list on page 1 shows the empty view and clears the adapter. On later pages it ends
     * loading. A non-empty list below 11 items marks the last page, so 10 items stop paging and 11
     * keep it open. Page 1 replaces the items; later pages append.
     */
    private void handleData(FanSaleResponse result) {
        List<OrderModel> data = result.list;
        if (data == null || data.isEmpty()) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(2);
            }
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("亲，木有记录！");
                mRetry.setVisibility(View.GONE);
                break;
            // ERROR leaves the message text and the retry button's visibility as the previous
            // state set them.
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                break;
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
        }
        // Every state ends here, LOADING included, so a pull-to-refresh spinner stops as soon as
        // any state is applied.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
