/*
 * Shows the paged list of rewards given, using the shared list layout. initView wires the
 * recycler, adapter, pull-to-refresh and load-next scrolling to this fragment, then loadData
 * requests the current page with GIVE_TYPE. On success handleData picks the screen state and
 * replaces or appends rows; on failure the state comes from the base helper. setUIState switches
 * the blank layout and the adapter's footer state and stops the refresh spinner on every call.
 * Callbacks do nothing once onDestroyView has unbound the views.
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
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.RewardListRequest;
import com.lorrevel.remay.net.model.response.RewardListResponse;
import com.lorrevel.remay.net.model.response.RewardModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.LinearDecoration;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class RewardGiveFragment extends BaseListFragment {
    /**
     * Sent as the request type and passed to the adapter; any value other than the receive type
     * makes the adapter use the given-reward wording.
     */
    public static final int GIVE_TYPE = 2;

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
    FrameLayout mContainer;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;

    private RewardListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The shared list layout must contain every ID bound above, or ButterKnife.bind fails.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no rows and must exist before setUIState below, because the
        // LOADING branch calls into it.
        adapter = new RewardListAdapter(getActivity(), null, GIVE_TYPE);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRecycler.addItemDecoration(new LinearDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRefresh.setOnRefreshListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        // Puts the footer into loading state 1 before the first request; like every setUIState
        // call, it also stops the refresh spinner.
        setUIState(LOADING);
        loadData();
    }

    @Override
    public void loadData() {
        RewardListRequest request = new RewardListRequest(GIVE_TYPE);
        // page is kept by the base class, and handleData reads the same field when the reply
        // arrives to decide between replacing and appending.
        request.page = page;
        ShareNetManager.Instance.rewardList(request, new CallBack<RewardListResponse>(getActivity()) {
            @Override
            protected void onSuccess(RewardListResponse result) {
                // Unbinding in onDestroyView nulls mRefresh, so a reply that arrives after the
                // view is gone is dropped instead of touching released views.
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // A failure stops the refresh indicator and the footer; the blank layout is shown
                // only when there are no rows yet.
                if (mRefresh == null) {
                    return;
                }
                setUIState(failedLoadState(adapter));
            }
        });
    }

    /**
     * A null list, or an empty list on page 1, shows the empty state and clears the rows. A null
     * list on later pages only changes the loading state.
     */
    private void handleData(RewardListResponse result) {
        List<RewardModel> data = result.list;
        if (data == null || (page == 1 && data.isEmpty())) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            // An empty but non-null list on a later page also lands here: the state is NORMAL, the
            // footer state is 0 because 0 < 20, and nothing is appended.
            setUIState(NORMAL);
            // A page shorter than 20 rows sets footer state 0, and a full page sets state 2. For
            // example, 7 rows on page 1 replace the list with state 0, while 20 rows on page 3 are
            // appended with state 2.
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
    }

    /**
     * Each case sets the blank layout and the footer state, and a value that matches no case only
     * stops the spinner. NULL also sets the empty message text and hides the retry button. ERROR
     * leaves the message and the retry button as they were.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("你还没有记录喔");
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
        }
        // Runs for every state, including LOADING, so the pull-to-refresh spinner stops on each
        // call.
        mRefresh.setRefreshing(false);
    }


    @Override
    public void onItemClick(View view, int position) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the mRefresh null checks in loadData's callbacks rely on this.
        ButterKnife.unbind(this);
    }
}
