/*
 * Loads the new-goods response for one board and shows it in a three-column grid. initView reads
 * board_id from the hosting activity's intent, builds an adapter with no data, and installs a span
 * lookup so board tiles take one column and goods cards take the full row. It then calls loadData,
 * which requests the response through MallNetManager. On success the response is wrapped in a
 * one-element list that replaces the adapter's items; either outcome stops the refresh spinner.
 * Views are bound in onCreateView and unbound in onDestroyView, so the callbacks test mRefresh for
 * null to detect a destroyed view.
 */
package com.lorrevel.remay.ui.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.lorrevel.remay.net.model.request.NewGoodsRequest;
import com.lorrevel.remay.net.model.response.NewGoodsResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsFragment extends BaseListFragment {

    private NewGoodsAdapter adapter;
    /**
     * The board whose goods are requested; it is 0 when the intent has no board_id extra.
     */
    private int board_id;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_icon)
    View mcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is discarded and replaced by inflating common_page_list here.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        board_id = getActivity().getIntent().getIntExtra("board_id", 0);
        // Starting with null data makes getItemCount return 0 until the first response arrives.
        adapter = new NewGoodsAdapter(getContext(), null);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 0 is TYPE_NEWS: board tiles take one of three spans so that three share a
                // row, while goods cards take all three.
                return adapter.getItemViewType(position) == 0 ? 1 : 3;
            }
        });
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        MallNetManager.Instance.newGoods(new NewGoodsRequest(board_id), new CallBack<NewGoodsResponse>(getActivity()) {
            @Override
            protected void onSuccess(NewGoodsResponse result) {
                // mRefresh becomes null once onDestroyView unbinds the views, so a response that
                // arrives after the view is gone is dropped.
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
                mRefresh.setRefreshing(false);
            }
        });
    }

    private void handleData(NewGoodsResponse result) {
        // The adapter reads the whole response from the first element of its list, so the single
        // result is wrapped.
        List<NewGoodsResponse> data = new ArrayList<>();
        data.add(result);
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
            adapter.replaceItems(data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * For each state constant, sets the blank-state overlay and the adapter's loading state. NULL
     * also shows an empty-goods message and hides the retry button.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                break;
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("还没有商品噢");
                mRetry.setVisibility(View.GONE);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
        }
        // Runs for every state, including values that match no case, so the spinner always stops
        // here.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound fields, which the network callbacks test to detect that the
        // view is gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
