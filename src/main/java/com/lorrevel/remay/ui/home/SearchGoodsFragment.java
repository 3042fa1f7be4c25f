/*
 * Shows goods that match a search keyword in a two-column grid, with three sort controls. The host
 * activity calls loadGoodsData, which stores the keyword and requests the current page through
 * MallNetManager. handleData then replaces or extends the adapter's list by page and sets the
 * blank, normal or complete state. A sort tap stores the order and restarts from page 1, and later
 * loads reuse the stored keyword and order. Callbacks return early when mRefresh is null, so they
 * do nothing after the views are unbound.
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
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.request.GoodsListRequest;
import com.lorrevel.remay.net.model.response.GoodsListResponse;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.ui.shop.GoodsListAdapter;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class SearchGoodsFragment extends BaseListFragment {
    /**
     * Flips on each price tap, so price taps alternate between orders 3 and 4.
     */
    private boolean isPrice = false;
    /**
     * 0 means no order is sent; otherwise it holds the last order chosen by a sort tap, which
     * every later load reuses.
     */
    private int sortOrder = 0;
    private GoodsListAdapter adapter;
    @Bind(R.id.sales_s)
    TextView mSalesS;
    @Bind(R.id.news_s)
    TextView mNewsS;
    @Bind(R.id.price_s)
    TextView mPriceS;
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
     * Set by loadGoodsData; if it is true when initView runs, the first load starts there.
     */
    public boolean is_search = false;

    private String key;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base call's return value is not used; rootView is set to this layout.
        rootView = inflater.inflate(R.layout.fragment_search_goods, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new GoodsListAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        if (is_search) {
            loadFirst();
        }
    }

    @Override
    public void loadData() {
        // Reloads with the stored keyword and, through sortOrder, the stored order.
        loadGoodsData(key, true);
    }

    public void loadGoodsData(String keywords, boolean isSearch) {
        is_search = isSearch;
        key = keywords;
        GoodsListRequest request = new GoodsListRequest(page);
        request.type = 7;
        request.key = keywords;
        // Leaves listorder at the request's default until a sort has been chosen.
        if (sortOrder != 0) {
            request.listorder = sortOrder;
        }
        MallNetManager.Instance.goodsList(request, new CallBack<GoodsListResponse>(getActivity()) {
            @Override
            protected void onSuccess(GoodsListResponse result) {
                hideLoading();
                // mRefresh is null after onDestroyView unbinds the views, so a late response is
                // dropped here.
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

    private void handleData(GoodsListResponse result) {
        List<GoodsModel> data = result.list;
        if (data == null) {
            // A null list on page 1 means no results at all; on later pages it only means paging
            // is over.
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);
            // Fewer than 20 items counts as the last page and sets loading state 0; a full page
            // sets 2. For example, 15 items on page 1 replace the list and end paging. An empty
            // non-null list takes the same path and shows nothing.
            if (20 > data.size()) {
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
     * Every state ends by stopping the refresh indicator. Only NULL sets the no-results message
     * and hides retry; ERROR shows the blank layout with the message it already has.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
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
        mRefresh.setRefreshing(false);
    }

    @OnClick({R.id.sales_s, R.id.news_s, R.id.price_s})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.sales_s:
            DealData(1);
            break;
        case R.id.news_s:
            DealData(2);
            break;
        case R.id.price_s:
            // The first price tap sends 3, the next 4, then 3 again.
            if (!isPrice) {
                isPrice = true;
                DealData(3);
            } else {
                isPrice = false;
                DealData(4);
            }
            break;
        }
    }

    private void DealData(int listorder) {
        // The search (type 7, same key) again, in the given order.
        sortOrder = listorder;
        // Page 1 makes handleData replace the list rather than append to it.
        page = 1;
        GoodsListRequest request = new GoodsListRequest(page);
        request.type = 7;
        request.key = key;
        request.listorder = listorder;
        MallNetManager.Instance.goodsList(request, new CallBack<GoodsListResponse>(
                getActivity()) {
            @Override
            protected void onSuccess(GoodsListResponse result) {
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            // Nothing is done on failure, so the list stays as it was.
            @Override
            protected void onFailure(int code) {
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data list.
        GoodsModel models = adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goods_id", models.goods_id);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which the mRefresh null checks in the callbacks rely on.
        ButterKnife.unbind(this);
    }
}
