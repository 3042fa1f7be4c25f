/*
 * Shows a paged list of users, filtered by the int "type" extra from the host activity's intent,
 * and marks the related messages read when opened. initView wires the list, divider and refresh
 * listener, shows LOADING, then starts the first load and the mark-read call. loadData requests
 * the current page from UserNetManager. handleData replaces the items on page 1 and appends them
 * on later pages, and uses the row count to decide whether more pages may follow. setUIState maps
 * each state to the blank layout, the adapter's loading state and the refresh spinner.
 */
package com.lorrevel.remay.ui.user;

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
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.MarkReadRequest;
import com.lorrevel.remay.net.model.request.UseListRequest;
import com.lorrevel.remay.net.model.response.AttentionModel;
import com.lorrevel.remay.net.model.response.UseListResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.util.LinearDecoration;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

public class AttentionManFragment extends BaseListFragment {
    @Bind(R.id.recycler) RecyclerView mRecycler;
    @Bind(R.id.common_message) TextView mMessage;
    @Bind(R.id.common_icon) View mIcon;
    @Bind(R.id.common_retry) Button mRetry;
    @Bind(R.id.common_blank_layout) RelativeLayout mBlankLayout;
    @Bind(R.id.list_container) FrameLayout mListContainer;
    @Bind(R.id.refresh) RecycleRefreshLayout mRefresh;

    private AttentionManAdapter adapter;
    /**
     * Read once in initView from the activity intent, defaulting to 0, and sent with every page
     * request.
     */
    private int type;

    public boolean is_message = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override  public void initView() {
        super.initView();
        type = getActivity().getIntent().getIntExtra("type", 0);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before setUIState(LOADING) below, because that state calls
        // adapter.setLoadingState.
        adapter = new AttentionManAdapter(getActivity(), null, AttentionManFragment.this);
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new LinearDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRefresh.setOnRefreshListener(this);
        setUIState(LOADING);
        loadFirst();
        toReadMessage();
    }

    /**
     * 标记为已读，成功后发送广播通知
     */
    private void toReadMessage() {
        UserNetManager.Instance.markRead(new MarkReadRequest(1), new CallBack<BaseResponse>(getActivity()) {
            @Override protected void onSuccess(BaseResponse result) {
                // The fragment may have been detached by the time the call returns; without an
                // activity there is no context for the broadcast.
                if (getActivity() == null) {
                    return;
                }
                SendBroadcast.getInstance(AttentionManFragment.this.getActivity(), SendBroadcast.MESSAGE_TYPE);
            }

            // A failed mark-read is ignored, so no broadcast goes out.
            @Override protected void onFailure(int code) {

            }
        });
    }

    @Override
    public void loadData() {
        UserNetManager.Instance
                .userList(new UseListRequest(page, type), new CallBack<UseListResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(UseListResponse result) {
                        // A null mRefresh means the view was unbound, so the result is dropped.
                        if (mRefresh == null) {
                            return;
                        }
                        handleData(result);
                    }

                    // On failure the spinner and the footer stop; the blank layout is shown only
                    // when there are no rows yet.
                    @Override protected void onFailure(int code) {
                        if (mRefresh == null) {
                            return;
                        }
                        setUIState(failedLoadState(adapter));
                    }
                });
    }

    private void handleData(UseListResponse result) {
        List<AttentionModel> data = result.list;
        // A null list on page 1 means there are no users, so the empty state shows and old rows
        // are cleared. On a later page it means the end was reached, so COMPLETE sets loading
        // state 0 and keeps the rows already shown.
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);
            // A full page of 20 or more rows sets loading state 2, since another page may follow;
            // a short page such as 7 rows sets 0.
            if (data.size() < 20) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(2);
            }
            // Page 1 replaces the items, so a refresh drops stale rows; later pages append after
            // them.
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    /**
     * Unlike the label fragment's version, nothing here checks for null views, so it must only run
     * while the view is bound; the network callbacks ensure this through their mRefresh checks.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("你还没有说苗噢");
                mRetry.setVisibility(View.GONE);
                break;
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
            default:
                break;
        }
        // The spinner stops after every state, so a pull-to-refresh ends whatever the outcome.
        mRefresh.setRefreshing(false);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Row taps do nothing; the adapter handles the avatar and follow-button clicks itself.
     */
    @Override public void onItemClick(View view, int position) {

    }
}
