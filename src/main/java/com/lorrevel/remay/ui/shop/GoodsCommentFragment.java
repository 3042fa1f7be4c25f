/*
 * Shows a paged list of comments for one product. initView reads the goods id, sets up the
 * recycler with a GoodsCommentAdapter, a load-next scroll listener and pull-to-refresh, then calls
 * loadFirst. The inherited paging drives loadData, which requests the current page and hands the
 * result to handleData. handleData picks a UI state from the page number and the result size.
 * setUIState then toggles the blank layout, the adapter's footer state and the refresh spinner.
 */
package com.lorrevel.remay.ui.shop;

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
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.request.GoodsCommentRequest;
import com.lorrevel.remay.net.model.response.GoodsCommentModel;
import com.lorrevel.remay.net.model.response.GoodsCommentResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class GoodsCommentFragment extends BaseListFragment {

    private int goods_id;
    private GoodsCommentAdapter adapter;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing "goods_id" extra yields 0, which is still sent with every request.
        goods_id = getActivity().getIntent().getIntExtra("goods_id", 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with null data; handleData later fills it through replaceItems or
        // addItems.
        adapter = new GoodsCommentAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        // The listener receives this fragment, so reaching the end of the list triggers the next
        // page through the fragment.
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        mRefresh.setOnRefreshListener(this);
        loadFirst();
    }

    @Override
    public void loadData() {
        // The request pairs the inherited page value with goods_id.
        MallNetManager.Instance.goodsCommentList(new GoodsCommentRequest(page, goods_id), new CallBack<GoodsCommentResponse>(getActivity()) {
            @Override
            protected void onSuccess(GoodsCommentResponse result) {
                // The response can arrive after onDestroyView has unbound the fields. A null
                // mRefresh marks that case, and the result is dropped so no cleared view is
                // touched.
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

    /**
     * A null list means no rows. On page 1 the screen shows the empty state and the adapter is
     * emptied; on a later page the list is marked complete. Any non-null list counts as a normal
     * result.
     */
    private void handleData(GoodsCommentResponse result) {
        List<GoodsCommentModel> data = result.list;
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);
            // Fewer than 20 rows is read as the last page. For example, 13 rows sets footer state
            // 0 (no more data), while exactly 20 sets state 2 so scrolling can request the next
            // page.
            if (data.size() < 20) {
                adapter.setLoadingState(0); //No More Data
            } else {
                adapter.setLoadingState(2); //继续加载
            }
            // Page 1 replaces the contents, so a refresh discards earlier pages; later pages
            // append.
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    /**
     * Every path ends by stopping the refresh spinner. mMessage, mRetry and mRefresh are
     * dereferenced directly, so this needs a bound view.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL: //一开始就无数据
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                adapter.setLoadingState(0);
                // Only the empty state sets the message text and hides the retry button. ERROR
                // leaves the message and retry button as they were.
                mMessage.setText("还没有商品评论噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;
            case NORMAL: //执行请求成功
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
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int pos) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the loadData callbacks detect this through mRefresh.
        ButterKnife.unbind(this);
    }
}
