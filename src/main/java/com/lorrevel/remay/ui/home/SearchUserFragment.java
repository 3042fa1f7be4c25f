/*
 * Shows a paged, pull-to-refresh list of users matching a search keyword. initView wires the
 * RecyclerView to SearchUserAdapter, the refresh listener and a load-next scroll listener. If a
 * search was already requested, initView also loads the first page. loadUserData stores the
 * keyword and requests the inherited page. handleData then replaces or appends rows and, through
 * setUIState, sets the footer state and the blank layout. The adapter calls back into showLoading,
 * hideLoading and loadData after follow changes.
 */
package com.lorrevel.remay.ui.home;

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
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.UseListRequest;
import com.lorrevel.remay.net.model.response.AttentionModel;
import com.lorrevel.remay.net.model.response.UseListResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.LinearDecoration;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class SearchUserFragment extends BaseListFragment {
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

    /**
     * Created in initView; null before that.
     */
    private SearchUserAdapter adapter;
    /**
     * Set to true by loadUserData. If it is already true when initView runs, the first page loads
     * at once.
     */
    public boolean is_search = false;
    private int type;
    /**
     * Last keyword searched, reused by loadData for refresh, paging and the adapter's reload.
     */
    private String key;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view from super is discarded; this inflated layout is the one bound and returned.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive through replaceItems and addItems in handleData.
        adapter = new SearchUserAdapter(getActivity(), null, SearchUserFragment.this);
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new LinearDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRefresh.setOnRefreshListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));

        if (is_search) {
            // 已有搜索请求时，初始化后立即加载第一页
            loadFirst();
        }
    }

    @Override
    public void loadData() {
        // Always repeats the search with the stored key and marks it as a search.
        loadUserData(key, true);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    public void loadUserData(String keywords, boolean isSearch) {
        is_search = isSearch;
        key = keywords;
        // page is the inherited page counter; handleData compares it with 1 to choose between
        // replacing and appending rows.
        UseListRequest request = new UseListRequest(page, 3);
        request.keywords = keywords;
        UserNetManager.Instance.userList(request, new CallBack<UseListResponse>(getActivity()) {

            @Override
            protected void onSuccess(UseListResponse result) {
                hideLoading();
                // mRefresh is null once onDestroyView has unbound the views, so a late response is
                // dropped after the loading indicator is hidden.
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                hideLoading();
                if (mRefresh == null) {
                    return;
                }
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * A null list on page 1 shows the blank "no results" layout and clears the rows; a null list
     * on a later page marks loading complete. A non-null list, even an empty one, goes to NORMAL.
     * Fewer than 20 rows sets footer state 0, so 7 rows give 0 while 20 rows give 2. Page 1
     * replaces the rows and later pages append.
     */
    private void handleData(UseListResponse result) {
        List<AttentionModel> data = result.list;
        if (null == data) {
            if (1 == page) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);

            if (data.size() < 20) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(2);
            }

            if (1 == page) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    /**
     * Sets blank-layout visibility and the adapter footer state for each result. NULL, ERROR and
     * COMPLETE set state 0, and LOADING sets state 1.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("没有搜到相关信息");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            default:
                break;
        }
        // Runs for every state, default included, so any result stops the pull-to-refresh spinner.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown; the network callbacks check this
        // through mRefresh.
        ButterKnife.unbind(this);
    }
}
