/*
 * Loads the bank list and returns the bank the user taps to the activity that started this screen.
 * initView sets up the list and starts loading. loadData sends a BaseRequest through
 * UserNetManager.getBank, and handleData fills or clears the adapter by page. setUIState drives
 * the blank layout, the footer and the refresh indicator. onItemClick puts the chosen bank's id
 * and name into a result Intent and finishes the activity.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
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
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.response.BankModel;
import com.lorrevel.remay.net.model.response.GetBankResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.LinearDecoration;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class SelectBankFragment extends BaseListFragment {
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_icon)
    View mcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;
    /**
     * Created in initView with no rows. handleData replaces or appends its rows, and onItemClick
     * reads them by position.
     */
    private SelectBankAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the shared page-list layout, whose views are bound by
        // SelectBankFragment$$ViewBinder.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // super.initView is not called, so all list setup is done here.
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectBankAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        mRecycler.addItemDecoration(new LinearDecoration(getActivity(), 1));
        if (mRefresh != null) mRefresh.setOnRefreshListener(this);
        // Hides the blank layout and sets footer state 1 before the first load is requested.
        setUIState(LOADING);
        loadFirst();
    }

    @Override
    public void loadData() {
        // getBank takes no page argument; page only decides in handleData whether rows replace or
        // append.
        UserNetManager.Instance.getBank(new BaseRequest(), new CallBack<GetBankResponse>(getActivity()) {
            @Override
            protected void onSuccess(GetBankResponse result) {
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
                // A failed load stops the refresh indicator and the footer; the blank layout is
                // shown only when there are no rows yet.
                setUIState(failedLoadState(adapter));
            }
        });
    }

    private void handleData(GetBankResponse result) {
        List<BankModel> data = result.list;
        // A null list, or an empty list on page 1, clears the rows and shows the no-bank message; a
        // null list on later pages only drops loading state to 0.
        if (data == null || (page == 1 && data.isEmpty())) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);
            // Uses the same threshold as the fans list: fewer than 11 rows sets footer state 0,
            // and 11 or more sets state 2.
            if (data.size() < 11) {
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
     * Unlike SearchFansFragment's version, this uses mBlankLayout without a null check, so it must
     * run only while the views are bound. The callbacks in loadData return early when mRefresh is
     * null.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("亲，木有银行信息！");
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
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must index the adapter's current data.
        BankModel model = adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), AddBankActivity.class);
        // The chosen row's bank_id and name travel back as the extras "bank_id" and "bank_name".
        intent.putExtra("bank_id", model.bank_id);
        intent.putExtra("bank_name", model.name);
        // RESULT_OK with this Intent goes to the activity that started this one for a result;
        // finish then closes the picker.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, including mRefresh, so the callbacks of a load still in flight
        // return early.
        ButterKnife.unbind(this);
    }
}
