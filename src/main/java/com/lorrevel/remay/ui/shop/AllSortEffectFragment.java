/*
 * Shows a grid of effect entries fetched from the mall service, with a pull-to-refresh wrapper and
 * a blank-state panel. onCreateView inflates the shared list layout and binds the views; initView
 * then builds the adapter and a four-column grid, puts the page in LOADING and calls loadData. The
 * response goes through handleData, which picks the NULL or NORMAL state and hands the list to the
 * adapter. setUIState toggles the blank panel and the adapter's loading state and always stops the
 * refresh spinner. Views are released in onDestroyView, so callbacks that arrive later check
 * mRefresh for null and return.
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
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.response.EffectListModel;
import com.lorrevel.remay.net.model.response.MallEffectResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

public class AllSortEffectFragment extends BaseListFragment {

    private AllSortEffectAdapter adapter;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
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
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        // Binding must happen before initView or setUIState touch any @Bind field; until then
        // those fields are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Created with no data, and it must exist before setUIState(LOADING) below, which calls
        // adapter.setLoadingState.
        adapter = new AllSortEffectAdapter(getActivity(), null);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 普通条目占一格，其余类型占满一行
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        return 1;
                }
                return 4;
            }
        });
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);

        mRefresh.setOnRefreshListener(this);
        setUIState(LOADING);
        loadData();
    }

    @Override
    public void loadData() {
        MallNetManager.Instance.typeToPurpose(new BaseRequest(), new CallBack<MallEffectResponse>(getActivity()) {
            @Override
            protected void onSuccess(MallEffectResponse result) {
                // mRefresh is null once onDestroyView has unbound the views, so a late response is
                // dropped instead of touching released views.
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
                // Only the spinner is stopped; the page keeps whatever state it had and does not
                // switch to ERROR.
                mRefresh.setRefreshing(false);
            }
        });
    }

    //处理数据
    private void handleData(MallEffectResponse result) {
        List<EffectListModel> data = result.purpose_list;
        // Only a missing list counts as no data; an empty but non-null list goes to NORMAL with
        // zero items.
        if (data == null) {
            setUIState(NULL);
            adapter.clear();
        } else {
            // NORMAL only hides the blank panel; the loading state is ended by the
            // setLoadingState(0) calls below.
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

    //显示页面状态
    public void setUIState(int resultState) {
        // Each case sets the blank panel's visibility. All cases but NORMAL also set the adapter's
        // loading state: 1 for LOADING, 0 for the rest. Values matching no case fall to default
        // and only stop the spinner.
        switch (resultState) {
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("还没有商品噢");
                mRetry.setVisibility(View.GONE);
                break;
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            default:
                break;
        }
        // Runs for every state, unknown ones included, so any call ends a pull-to-refresh in
        // progress.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null, which the mRefresh checks in loadData rely on.
        ButterKnife.unbind(this);
    }
}
