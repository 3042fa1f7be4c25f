/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and more rows on
 * scroll. initView wires the RecyclerView, the adapter and the scroll and refresh listeners to
 * this fragment, then calls loadFirst. loadData requests the current page from the inherited page
 * field, and handleData replaces the list on page 1 or appends later pages. setUIState switches
 * between the list and the blank layout, sets the adapter's footer state and stops the refresh
 * spinner.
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
import com.lorrevel.remay.net.model.response.BackModel;
import com.lorrevel.remay.net.model.response.BackRecordListResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.LinearDecoration;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class CashRecordFragment extends BaseListFragment {

    private CashRecordAdapter adapter;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;
    @Bind(R.id.recycler)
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

    @Override
    public void onItemClick(View view, int position) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_cash_record, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with null data; rows arrive only through handleData.
        adapter = new CashRecordAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new LinearDecoration(getActivity(), 1));
        adapter.setOnItemClickListener(this);
        // The scroll and refresh listeners both call back into this fragment, which implements the
        // base list callbacks.
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        mRefresh.setOnRefreshListener(this);
        // LOADING hides the blank layout and turns the footer on before the first reply.
        setUIState(LOADING);
        loadFirst();
    }


    @Override
    public void loadData() {
        UserNetManager.Instance.getBackRecordList(new BasePageRequest(page),new CallBack<BackRecordListResponse>(getActivity()) {
            @Override
            protected void onSuccess(BackRecordListResponse result) {
                // unbind nulls the views, so a reply that arrives after the view is destroyed is
                // dropped.
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                if (mRefresh == null) {
                    return;
                }
                // On failure the refresh spinner and the footer stop. The blank layout is shown
                // only when there are no items yet.
                setUIState(failedLoadState(adapter));
            }
        });
    }

    private void handleData(BackRecordListResponse result) {
        List<BackModel> data = result.list;
        // A null list on any page, or an empty list on page 1, shows the empty message and clears
        // the adapter; a null list drops items from earlier pages too.
        if (data == null || (page == 1 && data.isEmpty())) {
            this.setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            // A page with fewer than 11 rows is taken as the last and gets footer state 0, as
            // COMPLETE uses. 11 or more keeps state 1, as LOADING uses: 10 rows stops paging, 11
            // keeps it going.
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(1);
            }
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    /**
     * ERROR only shows the blank layout and leaves the message and retry button as they were; NULL
     * also sets the empty message and hides retry. Any other value only stops the spinner.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                break;
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("你还没有记录噢");
                mRetry.setVisibility(View.GONE);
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
        // The spinner stops for every state, LOADING included.
        mRefresh.setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; loadData's callbacks check mRefresh for this.
        ButterKnife.unbind(this);
    }
}
