/*
 * Shows the user's coupons in a pull-to-refresh list. initView attaches a CouponListAdapter to the
 * RecyclerView and starts the first load. loadData requests the list through MallNetManager and
 * passes the reply to handleData. handleData shows either the blank message or the items, through
 * setUIState. CouponListActivity calls loadData again after a successful redemption.
 */
package com.lorrevel.remay.ui.user;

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
import com.lorrevel.remay.net.model.request.CouponListRequest;
import com.lorrevel.remay.net.model.response.CouponListResponse;
import com.lorrevel.remay.net.model.response.CouponModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

/**
 * 我的优惠卷界面
 */
public class CouponListFragment extends BaseListFragment {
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
    private CouponListAdapter adapter;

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
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; replaceItems fills it once a reply arrives.
        adapter = new CouponListAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        CouponListRequest request = new CouponListRequest();
        request.type=2;
        MallNetManager.Instance.couponList(request, new CallBack<CouponListResponse>(getActivity()) {
            @Override
            protected void onSuccess(CouponListResponse result) {
                // mRefresh is null after ButterKnife.unbind in onDestroyView, so a reply that
                // arrives late is dropped instead of touching missing views.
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
                // A failed load only stops the spinner; the items already shown stay.
                mRefresh.setRefreshing(false);
            }
        });
    }

    private void handleData(CouponListResponse result) {
        List<CouponModel> data = result.coupon_list;
        // A null or empty list counts as empty and shows the message.
        if (data == null || data.isEmpty()) {
            setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            if (data.size() < 11)
                adapter.setLoadingState(0);
            else
                adapter.setLoadingState(0);
            // The whole list is swapped for the new reply; pages are not appended.
            adapter.replaceItems(data);
        }
    }

    /**
     * Maps a state to the blank layout's visibility and the adapter's loading state: NULL shows
     * the blank layout with "还没有优惠券噢" and hides retry, while LOADING hides it and sets the loading
     * state to 1.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("还没有优惠券噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.VISIBLE);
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
            case COMPLETE:
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
        }
        // Runs for every state, including values that match no case, so a pull-to-refresh always
        // ends here.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the load callbacks can see the view is gone.
        ButterKnife.unbind(this);
    }
}
