/*
 * Shows a paged list of orders, fetched with type value 5, in a recycler with pull-to-refresh.
 * initView builds the adapter, attaches a scroll listener and the refresh listener, shows the
 * loading state and loads the first page. loadData sends the current page and type to
 * OrderNetManager. On success, handleData picks a UI state and either replaces or appends rows; on
 * failure, the base class picks a state. setUIState maps each state to the blank layout's
 * visibility and the adapter's footer state, and it ends with the refresh spinner stopped.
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
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.request.OrderListRequest;
import com.lorrevel.remay.net.model.response.OrderListModel;
import com.lorrevel.remay.net.model.response.OrderListResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class AfterSaleFragment extends BaseListFragment {
    private AfterSaleAdapter adapter;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;
    @Bind(R.id.common_icon)
    View mIcon;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Whatever view the base returns is ignored; rootView becomes the common list layout, and
        // the bound views are looked up in it.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        // Binding must follow inflation because the @Bind fields are found inside rootView; until
        // this runs they are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no rows; handleData fills it once the first response arrives.
        adapter = new AfterSaleAdapter(getActivity(), null, this);
        mRecycler.setAdapter(adapter);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        if (mRefresh != null) {
            mRefresh.setOnRefreshListener(this);
        }
        // setUIState calls into adapter, so the adapter must exist before this call; LOADING sets
        // the footer to state 1 while the first page is fetched.
        setUIState(LOADING);
        loadFirst();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void loadData() {
        // order status requested for the after-sale list
        int type = 5;
        OrderListRequest request = new OrderListRequest(page, type);
        OrderNetManager.Instance.orderList(request, new CallBack<OrderListResponse>(getActivity()) {
            @Override
            protected void onSuccess(OrderListResponse result) {
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // A failure with an empty list shows the error state; otherwise it ends the loading
                // footer and the list keeps its rows. Both stop the refresh spinner.
                setUIState(failedLoadState(adapter));
            }
        });
    }

    private void handleData(OrderListResponse result) {
        List<OrderListModel> data = result.list;
        // A null list means no data for this page: on page 1 the empty state is shown and old rows
        // are removed, and on a later page it only marks the end of paging.
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);
            // a page shorter than 20 items is the last one
            if (data.size() < 20) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(2);
            }
            // Page 1 replaces all rows, which covers both the first load and a refresh; later
            // pages append.
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    public void setUIState(int resultState) {
        switch (resultState) {
            // 0: empty, 2: error, 3: normal, 5: loading, 6: no more pages
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("你还没有订单噢");
                // Only the empty state sets the message and hides retry; ERROR leaves both as they
                // were.
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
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
        // This runs after every case, including values no case matches, so any state change stops
        // the spinner.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound fields here keeps the fragment from holding views after its view is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
