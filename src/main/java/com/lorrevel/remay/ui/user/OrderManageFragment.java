/*
 * Shows the user's orders in pages, filtered by a status taken from the fragment's arguments, with
 * pull-to-refresh and a blank layout for empty or failed results. initView registers a
 * NoticeReceiver, sets up the recycler with a RecyclerLoadNextListener, then calls loadFirst.
 * loadData sends the current page and status through OrderNetManager, and handleData or
 * failedLoadState feed setUIState. setUIState sets the blank layout and the adapter footer, and
 * always stops the refresh spinner. An order-refresh broadcast and a successful payment result
 * both restart from the first page, and onDestroyView unregisters the receiver and unbinds the
 * views.
 */
package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.content.IntentFilter;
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
import com.lorrevel.remay.ui.boradcast.NoticeReceiver;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

/**
 * 订单列表页面
 */
public class OrderManageFragment extends BaseListFragment implements NoticeReceiver.OnOrderStatusListener {

    @Bind(R.id.common_message)
    TextView mMessage;

    @Bind(R.id.common_icon)
    View mIcon;

    @Bind(R.id.common_retry)
    Button mRetry;

    @Bind(R.id.recycler)
    RecyclerView mRecycler;

    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;

    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;

    /**
     * Order status sent in every list request, always 0 to 4. It is set once in initView from the
     * "type" argument.
     */
    public int status;
    private OrderManageAdapter adapter;
    /**
     * Registered with the activity in initView and unregistered in onDestroyView.
     */
    public NoticeReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is stored in the inherited rootView field before ButterKnife.bind fills the
        // @Bind fields from it.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Listens for action_order_refresh broadcasts. This fragment is set as its order-status
        // listener, whose callback is onOrderStatus.
        receiver = new NoticeReceiver();
        receiver.setOnOrderStatusListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_refresh");
        filter.setPriority(1000);
        // Registration is skipped when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);//动态注册广播
        }
        // Maps the type argument to status: 0 to 3 pass through unchanged, and any other value,
        // for example 7, becomes 4. getArguments must be non-null here, and a missing "type" key
        // reads as 0.
        int type = getArguments().getInt("type");
        switch (type) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            case 3:
                status = 3;
                break;
            default:
                status = 4;
                break;
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with a null list. Rows arrive later through replaceItems or addItems
        // in handleData.
        adapter = new OrderManageAdapter(getActivity(), null, this);
        mRecycler.setAdapter(adapter);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        if (mRefresh != null) {
            mRefresh.setOnRefreshListener(this);
        }
        // LOADING hides the blank layout and sets footer state 1 before the first request goes
        // out.
        setUIState(LOADING);
        loadFirst();
    }


    @Override
    public void loadData() {
        // page comes from BaseListFragment. A response that arrives after the fragment is detached
        // or its view is destroyed is dropped by the isAdded and mRefresh checks.
        OrderNetManager.Instance.orderList(new OrderListRequest(page, status), new CallBack<OrderListResponse>(getActivity()) {

            @Override
            protected void onSuccess(OrderListResponse result) {
                if (isAdded() && mRefresh != null) {
                    handleData(result);
                }
            }

            @Override
            protected void onFailure(int code) {
                // Failure stops the refresh spinner and the footer. The blank layout is shown only
                // when there are no rows yet.
                if (isAdded() && mRefresh != null) {
                    setUIState(failedLoadState(adapter));
                }
            }
        });
    }

    /**
     * Treats 20 as the page size: fewer than 20 rows sets footer state 0, the same state COMPLETE
     * uses, and 20 or more sets state 2. For example, page 1 with 20 rows replaces the list and
     * sets 2, while page 3 with 7 rows appends and sets 0. A null list on page 1 shows the empty
     * message and clears the rows; on a later page it only marks the list complete. An empty but
     * non-null list takes the NORMAL path, so page 1 then shows no rows and no blank layout.
     */
    private void handleData(OrderListResponse result) {
        List<OrderListModel> data = result.list;
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
            return;
        }
        setUIState(NORMAL);
        if (data.size() < 20) {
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

    /**
     * Each state sets the blank layout's visibility, and all but NORMAL also set the adapter
     * footer. Only NULL changes the message text and hides the retry button; ERROR shows the blank
     * layout and leaves both as they were. A value outside the five cases changes nothing but the
     * spinner.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("\u4f60\u8fd8\u6ca1\u6709\u8ba2\u5355\u5662");
                mRetry.setVisibility(View.GONE);
                break;


            case ERROR:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                break;
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
        }
        // Runs for every state, so any request outcome ends the pull-to-refresh animation.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onOrderStatus() {
        // Reloads from the first page, so the shown rows are replaced.
        loadFirst();
    }




    /**
     * Handles a result Intent that carries a "pay_result" string, compared ignoring case.
     * "success" reloads from the first page and shows a toast, "fail" and "cancel" only show a
     * toast, and any other value is just printed. requestCode and resultCode are not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            String jpay_result = bundle.getString("pay_result");
            //根据返回的支付结果在页面上进行提示
            System.out.println("\u8fd4\u56de\uff1a" + jpay_result);
            String resultString="";
            if (jpay_result.equalsIgnoreCase("success")){
                resultString = "\u652f\u4ed8\u6210\u529f\uff01";
                loadFirst();
                ToastUtils.show(getActivity(),resultString);
            }else if (jpay_result.equalsIgnoreCase("fail")){
                resultString = "\u652f\u4ed8\u5931\u8d25\uff01";
                ToastUtils.show(getActivity(),resultString);
            }else if (jpay_result.equalsIgnoreCase("cancel")){
                resultString = "\u7528\u6237\u53d6\u6d88\u4e86\u652f\u4ed8";
                ToastUtils.show(getActivity(),resultString);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // super runs first, then the receiver is unregistered from the activity, then the views
        // are unbound. Afterwards mRefresh is null, which is what the checks in loadData's
        // callbacks test for.
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        ButterKnife.unbind(this);
    }
}
