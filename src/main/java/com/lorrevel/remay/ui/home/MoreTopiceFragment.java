/*
 * Shows the topic list in a three-column grid and opens a topic's detail screen on click. initView
 * sets up the grid, adapter and refresh listener, shows the loading state and calls loadData,
 * which sends a request with no parameters for the topic list. The reply goes through handleData,
 * which replaces the adapter items and picks a UI state. setUIState then toggles the blank layout
 * and footer state and always stops the refresh spinner.
 */
package com.lorrevel.remay.ui.home;

import android.content.Intent;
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
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.response.HotTopicModel;
import com.lorrevel.remay.net.model.response.MoreTopicResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

public class MoreTopiceFragment extends BaseListFragment {

    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;

    @Bind(R.id.common_icon)
    View mIcon;

    @Bind(R.id.recycler)
    RecyclerView mRecycler;

    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;

    @Bind(R.id.common_message)
    TextView mMessage;

    @Bind(R.id.common_retry)
    Button mRetry;

    @Bind(R.id.list_container)
    FrameLayout mListContainer;

    private MoreTopicAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated common_page_list becomes rootView and is the view that ButterKnife binds.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // Three columns match MoreTopicAdapter's item width, which splits the screen width into
        // thirds.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new MoreTopicAdapter(getActivity(), null);

        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        setUIState(LOADING);
        loadData();
    }

    @Override
    public void loadData() {
        // The request carries no parameters, so each load fetches the same list and replaces the
        // shown items whole.
        ShareNetManager.Instance.moreTopic(new BaseRequest(), new CallBack<MoreTopicResponse>(getActivity()) {
            @Override
            protected void onSuccess(MoreTopicResponse result) {
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // A failure only stops the spinner; the UI state and the adapter loading state
                // stay as they were, such as the state 1 set by initView.
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * A null list shows the blank layout and clears the adapter. Any non-null list, empty or not,
     * hides the blank layout and replaces all items, and the footer state is 0 whatever the size.
     */
    private void handleData(MoreTopicResponse result) {
        List<HotTopicModel> data = result.list;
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

    /**
     * LOADING is the only state that sets footer state 1; NULL, ERROR and COMPLETE set 0, and
     * NORMAL keeps the current one. The refresh spinner stops after any value.
     */
    public void setUIState(int resultState) {

        switch (resultState) {
            case NULL:
                if (null != mBlankLayout) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                adapter.setLoadingState(0);
                // Only NULL sets the message and hides retry; ERROR shows the blank layout with
                // whatever text it already had.
                mMessage.setText("还没有笔记噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                if (null != mBlankLayout) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;
            case NORMAL:
                if (null != mBlankLayout) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;
            case LOADING:
                if (null != mBlankLayout) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(1);
                break;
            case COMPLETE:
                if (null != mBlankLayout) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
            default:
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked position indexes the adapter's data list; the topic name becomes the detail
        // screen's "title" extra, next to "topic_id".
        HotTopicModel model = (HotTopicModel) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
        intent.putExtra("title", model.topic_name);
        intent.putExtra("topic_id", model.topic_id);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields after the base teardown.
        ButterKnife.unbind(this);
    }
}
