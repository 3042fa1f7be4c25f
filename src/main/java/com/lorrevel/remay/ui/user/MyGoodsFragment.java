/*
 * Shows the user's collected goods in a two-column grid, fetched page by page through
 * MallNetManager.goodsList with a fixed request type of 6. initView wires pull-to-refresh and
 * load-more on scroll, then calls loadFirst. loadData sends the current page. Each response goes
 * through handleData, which picks the UI state and the loading footer state, then either replaces
 * the rows on page 1 or appends them. Tapping a grid item opens GoodsDetailActivity for that
 * item's goods_id.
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
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.request.GoodsListRequest;
import com.lorrevel.remay.net.model.response.GoodsListResponse;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class MyGoodsFragment extends BaseListFragment {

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
    /**
     * The adapter is given the selection-count and delete text views along with this fragment.
     */
    public MyCollectAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_attention_label, container, false);
        // The @Bind fields are filled here by MyGoodsFragment$$ViewBinder and stay valid until
        // onDestroyView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void initView() {
        // Two columns per row.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new MyCollectAdapter(getActivity(), null, mSelectNum, mDelete, this);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        loadFirst();
    }


    @Override
    public void loadData() {
        GoodsListRequest request = new GoodsListRequest(page);
        request.type = 6;
        MallNetManager.Instance.goodsList(request, new CallBack<GoodsListResponse>(getActivity()) {
            @Override
            protected void onSuccess(GoodsListResponse result) {
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void handleData(GoodsListResponse result) {
        List<GoodsModel> data = result.list;
        // A null list on page 1 shows the empty message and clears the rows. On a later page it
        // only marks the end.
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }

        } else {
            setUIState(NORMAL);
            // The threshold here is 20. For example, 19 rows sets loading state 0 and 20 rows sets
            // 2.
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
     * Every branch ends by stopping the refresh spinner. NULL also sets the empty text and hides
     * the retry button.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                adapter.setLoadingState(0);
                mMessage.setText("你还没有收藏商品噢");
                mRetry.setVisibility(View.GONE);
                break;
            case NORMAL:
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.GONE);

                break;
            case LOADING:
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case ERROR:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                adapter.setLoadingState(0);
                break;
            case COMPLETE:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
        }
        mRefresh.setRefreshing(false);
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's data list directly, and each item is cast to
        // GoodsModel.
        GoodsModel model = (GoodsModel) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goods_id", model.goods_id);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, mRefresh is null, which makes the pending success callback in loadData
        // return without touching the views.
        ButterKnife.unbind(this);
    }

}
