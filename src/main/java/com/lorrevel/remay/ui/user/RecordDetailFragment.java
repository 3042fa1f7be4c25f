/*
 * Shows a paged list of rebate records that two spinners filter by status and by type. initView
 * builds the list, adapter and listeners and requests the current page. Each network reply goes
 * through handleData, which either shows the blank page or replaces or appends rows and sets the
 * footer state. The fields status and type, with the inherited page counter, form every request,
 * and picking a spinner entry resets page to 1 and sends a new request at once. Replies that
 * arrive after the view is destroyed are dropped by checking whether mRefresh has been cleared.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.CommissionRequest;
import com.lorrevel.remay.net.model.response.BackModel;
import com.lorrevel.remay.net.model.response.CommissionResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.LinearDecoration;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

/**
 * 返佣记录
 */
public class RecordDetailFragment extends BaseListFragment
{

    /**
     * These views are assigned by the generated binder in onCreateView and set to null in
     * onDestroyView.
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
    @Bind(R.id.spinner1)
    Spinner mSpinner1;
    @Bind(R.id.spinner2)
    Spinner mSpinner2;


    private RecordDetailAdapter adapter;
    /**
     * Filter values sent with each request; each spinner stores its selected position minus one,
     * so a spinner's first entry also sends -1.
     */
    private int status = -1;
    private int type = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView  = inflater.inflate(R.layout.fragment_record_detail, container, false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void initView()
    {
        // The adapter must exist before setUIState is called, because every state but NORMAL calls
        // adapter.setLoadingState.
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecordDetailAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new LinearDecoration(getActivity(), 1));
        adapter.setOnItemClickListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        mRefresh.setOnRefreshListener(this);
        setUIState(LOADING);
        // The first page is requested with status and type still at -1; the spinners are set up
        // afterwards.
        loadData();
        setSpinner();
    }

    @Override
    public void loadData()
    {
        UserNetManager.Instance.getOrderBackRecordList(new CommissionRequest(page,status,(type)), new CallBack<CommissionResponse>(getActivity()) {
            @Override
            protected void onSuccess(CommissionResponse result) {
                // mRefresh is null once onDestroyView has unbound the views, so a late reply is
                // ignored instead of touching released views.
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
                // On failure the refresh indicator and the footer stop; the blank layout is shown
                // only when there are no rows yet.
                setUIState(failedLoadState(adapter));
            }
        });
    }

    /*
    *  处理数据
    * */

    private void handleData(CommissionResponse result)
    {
        List<BackModel> data = result.list;
        // A null list, or an empty list for page 1, shows the empty message. An empty list for a
        // later page takes the else branch and hides the blank layout.
        if (data == null || (page == 1 && data.isEmpty())) {
            setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            // Fewer than 11 rows sets loading state 0 and 11 or more sets 1; a page of 10 rows
            // gives 0 and a page of 11 gives 1.
            if (data.size() < 11)
                adapter.setLoadingState(0);
            else
                adapter.setLoadingState(1);
            // Page 1 replaces the whole list, so a new filter drops the old filter's rows; later
            // pages are appended.
            if (page == 1)
                adapter.replaceItems(data);
            else
                adapter.addItems(data);
        }
    }
    @Override
    public void onItemClick(View view, int position) {

    }
    /*
    设置数据状态
     */
    public void setUIState(int resultState) {
        // COMPLETE, LOADING and NORMAL hide the blank layout, and ERROR and NULL show it; NULL
        // also sets the empty message and hides the retry button.
        switch (resultState) {
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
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
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                mMessage.setText("你还没有记录噢");
                mRetry.setVisibility(View.GONE);
                break;
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
        }
        // Runs for every state, so any call ends the pull-to-refresh animation.
        mRefresh.setRefreshing(false);
    }
    /*
    *  设置下拉框
    * */
    private void setSpinner()
    {
        String[] mItems1 = getResources().getStringArray(R.array.status);
        String[] mItems2 = getResources().getStringArray(R.array.type);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, mItems1);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, mItems2);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner1.setAdapter(adapter1);
        mSpinner2.setAdapter(adapter2);
        // Both spinners start on their first entry, which matches the initial status and type of
        // -1; the false argument turns off the selection animation.
        mSpinner1.setSelection(0, false);
        mSpinner2.setSelection(0, false);
        //状态
        mSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Resetting page to 1 makes handleData replace the list. Position 0 gives status
                // -1 and position 2 gives status 1; type stays as the other spinner last set it.
                page = 1;
                status = position-1;
                CommissionRequest request = new CommissionRequest(page,status,type);
                DealData(request);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //类型
        mSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                // Same as the status spinner: position 1 gives type 0 while status keeps its
                // current value.
                type = position - 1;
                CommissionRequest request = new CommissionRequest(page,status,(type));
                DealData(request);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Sends a prepared request with the same success handling as loadData; on failure it only
     * stops the refresh indicator and leaves the blank layout and footer as they were.
     */
    private void DealData(CommissionRequest request)
    {
        UserNetManager.Instance.getOrderBackRecordList(request, new CallBack<CommissionResponse>(getActivity()) {
            @Override
            protected void onSuccess(CommissionResponse result) {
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
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding clears mRefresh, which makes pending callbacks return early.
        ButterKnife.unbind(this);
    }
}
