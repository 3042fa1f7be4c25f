/*
 * Shows a paged, pull-to-refresh list of goods linked to a note, with the note id read from the
 * hosting activity's intent. initView wires up the list, the refresh and retry controls, and the
 * load-next scroll listener, then starts the first load. loadData asks MallNetManager for one
 * page. handleData then replaces the list on page 1 or appends on later pages. setUIState turns
 * the blank layout on or off, sets the adapter's loading state and, in every case, stops the
 * refresh spinner. Tapping a row opens the detail screen for that goods item.
 */
package com.lorrevel.remay.ui.home;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.request.GoodsListRequest;
import com.lorrevel.remay.net.model.response.GoodsListResponse;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

/**
 * 关联商品
 */
public class RelateGoodsFragment extends BaseListFragment {
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_icon)
    View mIcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;
    @Bind(R.id.all_select)
    CheckBox mAllSelect;
    @Bind(R.id.add_car)
    TextView mAddCar;
    /**
     * This is only written in handleData, and it records whether a pull-to-refresh was running
     * when the page arrived.
     */
    public boolean isRefresh;
    private RelateGoodsAdapter adapter;
    //笔记id
    private int note_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_relate_goods, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra leaves note_id at 0, which is then sent as aim_id in every request.
        note_id = getActivity().getIntent().getIntExtra("note_id", 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before setUIState(LOADING) below, which calls into it. It starts with
        // no items.
        adapter = new RelateGoodsAdapter(getActivity(), null, mAllSelect, mAddCar, this);
        mRecycler.setAdapter(adapter);
        // The fragment itself is the listener for item taps, for pull-to-refresh and for the
        // load-next scroll listener below.
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mRetry.setOnClickListener(onClickRetry);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        setUIState(LOADING);
        loadFirst();
    }

    @Override
    public void loadData() {
        // page is a field of the base class, and handleData reads it to choose between replacing
        // the items (page 1) and appending them.
        GoodsListRequest request = new GoodsListRequest(page);
        request.type = 5;
        request.aim_id = note_id;
        request.listorder = 0;
        MallNetManager.Instance.goodsList(request, new CallBack<GoodsListResponse>(getActivity()) {
            @Override
            protected void onSuccess(GoodsListResponse result) {
                // mRefresh is null once onDestroyView has unbound the fields, so a response that
                // arrives late is dropped instead of touching views.
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // A failure with no goods shown yet shows the blank layout with a retry button.
                // Otherwise it only ends the loading footer and the refresh spinner.
                if (mRefresh == null) {
                    return;
                }
                if (adapter.getData().isEmpty()) {
                    mMessage.setText("加载失败，请重试");
                    mRetry.setVisibility(View.VISIBLE);
                    setUIState(ERROR);
                } else {
                    setUIState(COMPLETE);
                }
            }
        });
    }

    private void handleData(GoodsListResponse result) {
        // This is read before setUIState below calls setRefreshing(false).
        isRefresh = mRefresh.isRefreshing();
        List<GoodsModel> data = result.list;
        // Only a null list counts as no data. On page 1 the blank layout shows and the adapter is
        // cleared. On later pages only the loading state ends. An empty but non-null list takes
        // the other branch.
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);
            // A page of 12 items gets loading state 0, the value the NULL, COMPLETE and ERROR
            // states also use. A page of 20 or more gets state 2.
            if (data.size() < 20) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(2);
            }
            // Page 1 replaces all items, so a reload keeps no stale rows, and later pages are
            // appended.
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    /**
     * Only mBlankLayout is null-checked. mMessage, mRetry, mRefresh and adapter are used directly,
     * so this must run only while the view is bound.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case LOADING:
                // first load in progress
                if (this.mBlankLayout != null) {
                    this.mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(1);
                break;
            case NULL:
                // first page came back empty
                if (this.mBlankLayout != null) {
                    this.mBlankLayout.setVisibility(View.VISIBLE);
                }

                adapter.setLoadingState(0);
                // This resets the message and hides retry, undoing what an earlier ERROR set up.
                mMessage.setText("还没有商品噢");
                mRetry.setVisibility(View.GONE);
                break;
            // NORMAL leaves the loading state alone because handleData sets it right after this
            // call.
            case NORMAL:
                // data received
                if (this.mBlankLayout != null) {
                    this.mBlankLayout.setVisibility(View.GONE);
                }
                break;
            case COMPLETE:
                // later page came back empty
                if (this.mBlankLayout != null) {
                    this.mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
            // ERROR relies on the caller having set the message text and the retry visibility
            // first, as onFailure does.
            case ERROR:
                adapter.setLoadingState(0);
                if (this.mBlankLayout != null) {
                    this.mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        this.mRefresh.setRefreshing(false);
    }


    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's data list directly, so it must be below the current size
        // of getData().
        GoodsModel model = adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goods_id", model.goods_id);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields, which is what the mRefresh null checks in the network
        // callbacks detect.
        ButterKnife.unbind(this);
    }
}
