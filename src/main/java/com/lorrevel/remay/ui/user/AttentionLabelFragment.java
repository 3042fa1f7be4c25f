/*
 * Shows the user's labels in a three-column grid and opens a label's detail screen on tap.
 * onCreateView inflates the layout and binds the view fields. initView then wires the grid,
 * adapter, item-click and pull-to-refresh listeners, shows the LOADING state and calls loadData.
 * loadData asks ShareNetManager for the label list with type 0 and hands a success to handleData,
 * which picks a UI state and replaces all adapter items at once, since no page number is sent.
 * setUIState shares the blank layout, the adapter's loading state and the refresh spinner across
 * all outcomes.
 */
package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.LabelListRequest;
import com.lorrevel.remay.net.model.response.LabelListResponse;
import com.lorrevel.remay.net.model.response.LabelModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.home.LabelDetailActivity;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

public class AttentionLabelFragment extends BaseListFragment {
    /**
     * These fields are package-private so the binder class in this package can assign and clear
     * them.
     */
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

    @Bind(R.id.select_num)
     TextView mSelectNum;
    @Bind(R.id.delete)
     TextView mDelete;
    @Bind(R.id.delete_layout)
     LinearLayout mDeleteLayout;


    public AttentionLabelAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_attention_label, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();

        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter starts with no data and is built before setUIState(LOADING), which calls
        // adapter.setLoadingState; it also receives the select-count and delete views and this
        // fragment.
        adapter = new AttentionLabelAdapter(getActivity(), null, mSelectNum, mDelete, this);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        setUIState(LOADING);

        loadData();
    }

    @Override
    public void loadData() {
        LabelListRequest request = new LabelListRequest();
        request.type = 0;
        ShareNetManager.Instance.labelList(request, new CallBack<LabelListResponse>(getActivity()) {
            @Override
            protected void onSuccess(LabelListResponse result) {
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // mRefresh is null once the view has been unbound, so a late failure does not
                // touch views that are gone.
                if (mRefresh != null) {
                    setUIState(ERROR);
                }
            }
        });
    }

    private void handleData(LabelListResponse result) {
        if (mRefresh == null) {
            return;
        }
        // A null label_list shows the empty state and clears any old items, while an empty but
        // non-null list goes to NORMAL and replaces the items with zero rows.
        List<LabelModel> data = result.label_list;
        if (data == null) {
            setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            // Either branch sets loading state 0, so 5 labels and 30 labels both end with the same
            // footer state.
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(0);
            }
            adapter.replaceItems(data);
        }
    }


    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                adapter.setLoadingState(0);
                mMessage.setText("还没有标签噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;
            case NORMAL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;
            case LOADING:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(1);
                break;
            case COMPLETE:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
            default:
                break;
        }
        // Runs for every state, including LOADING and unknown values, so a pull-to-refresh spinner
        // always stops here.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data directly; the label's id and name travel as
        // the label_id and title extras.
        LabelModel model = adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), LabelDetailActivity.class);
        intent.putExtra("label_id", model.label_id);
        intent.putExtra("title", model.label_name);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what the mRefresh null checks in the network
        // callbacks test.
        ButterKnife.unbind(this);
    }
}
