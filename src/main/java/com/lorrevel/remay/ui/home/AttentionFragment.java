/*
 * Shows the user's notes in a two-column grid that supports pull-to-refresh. initView sets up the
 * grid and adapter, marks the list as loading and calls loadData. The note list response then goes
 * through handleData, which replaces the adapter's items and sets the UI state. setUIState toggles
 * the blank layout and the adapter's footer, and it always stops the refresh spinner. Tapping a
 * card opens NoteDetailActivity for that note's id.
 */
package com.lorrevel.remay.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NoteListRequest;
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.SpacesItemDecoration;

import java.util.List;

/**
 * 笔记列表
 */
public class AttentionFragment extends BaseListFragment
{

    private AttentionAdapter adapter;

    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_icon)
    View mIcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;

    private View mRootView;

    /**
     * The title is stored only in the arguments bundle; nothing in this class reads it back.
     */
    public static AttentionFragment newInstance(String title)
    {
        Bundle args = new Bundle();
        args.putString("title", title);
        AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // The root view is kept across view recreations and inflated only once. It is rebound
        // every time because onDestroyView unbinds it.
        if(mRootView == null)
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.common_page_list, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void initView()
    {
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter starts with no data; handleData fills it later. It must exist before
        // setUIState runs, since most states call it.
        adapter = new AttentionAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mRecycler.addItemDecoration(new SpacesItemDecoration(10));
        setUIState(LOADING);
        loadData();
    }

    @Override
    public void loadData()
    {
        // The list is requested with NoteListRequest(0). Both callbacks return early when mRefresh
        // is null, which means the view was unbound before the response arrived.
        ShareNetManager.Instance.noteList(new NoteListRequest(0), new CallBack<NoteListResponse>(getActivity())
        {
            @Override
            protected void onSuccess(NoteListResponse result)
            {
                if(mRefresh == null)
                    return;
                handleData(result);
            }

            @Override
            protected void onFailure(int code)
            {
                if(mRefresh == null)
                    return;
                // On failure the spinner and the footer stop. The blank layout is shown only when
                // there are no items yet.
                setUIState(failedLoadState(adapter));
            }
        });
    }

    private void handleData(NoteListResponse result)
    {
        List<NoteModel> data = result.list;
        // Only a null list shows the blank layout. A non-null empty list takes the NORMAL branch
        // and leaves the adapter empty.
        if(data == null)
        {
            setUIState(NULL);
            adapter.clear();
        } else
        {
            setUIState(NORMAL);
            if(data.size() < 11)
                adapter.setLoadingState(0);
            else
                adapter.setLoadingState(0);
            // The new items replace the old ones instead of being appended, so each call reloads
            // the whole list.
            adapter.replaceItems(data);
        }
    }

    /**
     * mBlankLayout is checked for null in each state because this fragment does not bind it
     * itself. mMessage, mRetry and mRefresh must be bound, or the call throws.
     */
    public void setUIState(int resultState)
    {
        switch(resultState)
        {
            // 请求成功，无数据
            case NULL:
                if(mBlankLayout != null)
                    mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("还没有笔记噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                if(mBlankLayout != null)
                    mBlankLayout.setVisibility(View.VISIBLE);
                break;
            // 请求成功，有数据
            case NORMAL:
                if(mBlankLayout != null)
                    mBlankLayout.setVisibility(View.GONE);
                break;
            // 加载中
            case LOADING:
                if(mBlankLayout != null)
                    mBlankLayout.setVisibility(View.GONE);
                // Footer state 1 shows the adapter's loading row; the other states set it to 0.
                adapter.setLoadingState(1);
                break;
            case COMPLETE:
                if(mBlankLayout != null)
                    mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            default:
                break;
        }

        // Every state ends any pull-to-refresh in progress.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // The position indexes straight into the adapter's data list, and only note_id is passed
        // to the detail screen.
        NoteModel model = adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
        intent.putExtra("note_id", model.note_id);
        startActivity(intent);

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
