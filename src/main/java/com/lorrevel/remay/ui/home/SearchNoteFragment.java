/*
 * Runs a keyword search as two chained requests, labels then notes, and shows both in one grid.
 * loadNoteData asks for labels, and its success hands the keywords and the label response to
 * loadContentData, whose success passes both responses to handleData. handleData builds a fresh
 * SearchNoteAdapter and a four-span grid where labels take a full line and notes half, or shows
 * the blank page when both lists are null. Callbacks check the views for null because
 * onDestroyView unbinds them while requests may still be running.
 */
package com.lorrevel.remay.ui.home;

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
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.LabelListRequest;
import com.lorrevel.remay.net.model.request.NoteListRequest;
import com.lorrevel.remay.net.model.response.LabelListResponse;
import com.lorrevel.remay.net.model.response.LabelModel;
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

/**
 * 搜索笔记
 */
public class SearchNoteFragment extends BaseListFragment {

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

    private SearchNoteAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout inflated here replaces rootView and is the one ButterKnife binds the fields
        // to.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {
        // Only stops the refresh spinner; no request starts here, and searches run through
        // loadNoteData.
        mRefresh.setRefreshing(false);
    }

    public void loadNoteData(final String keywords) {
        LabelListRequest request = new LabelListRequest();
        request.type = 2;
        request.keywords = keywords;
        ShareNetManager.Instance.labelList(request, new CallBack<LabelListResponse>(getActivity()) {
            @Override
            protected void onSuccess(LabelListResponse result) {
                // hideLoading runs once labels arrive, before the note request ends.
                SearchNoteFragment.this.hideLoading();
                loadContentData(keywords, result);
            }

            @Override
            protected void onFailure(int code) {
                // On label failure the note request is never made and no list is built.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                SearchNoteFragment.this.hideLoading();
            }
        });
    }

    private void loadContentData(String keywords, final LabelListResponse response) {
        NoteListRequest listRequest = new NoteListRequest(6);
        listRequest.keywords = keywords;
        ShareNetManager.Instance.noteList(listRequest, new CallBack<NoteListResponse>(getActivity()) {
            @Override
            protected void onSuccess(NoteListResponse result) {
                handleData(result, response);
            }

            @Override
            protected void onFailure(int code) {
                // The fragment's views may already be unbound when this callback runs.
                if (mRefresh == null) {
                    return;
                }
                mRefresh.setRefreshing(false);
            }
        });
    }

    private void handleData(NoteListResponse result, LabelListResponse response) {
        // There is nothing to show into if the view was destroyed while requests ran; mRefresh is
        // then null too.
        if (mRecycler == null) {
            return;
        }
        List<NoteModel> noteData = result.list;
        List<LabelModel> labelData = response.label_list;
        // A new adapter replaces the old one on every search, and its String data is null.
        adapter = new SearchNoteAdapter(getActivity(), null, noteData, labelData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Of 4 spans, a note row (type 1) takes 2 so two notes share a line, and a label
                // row takes all 4. For example, 2 labels and 3 notes lay out as two full lines,
                // then two notes, then one.
                return adapter.getItemViewType(position) == 1 ? 2 : 4;
            }
        });
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setAdapter(adapter);
        // Only two null lists count as empty; empty but non-null lists show an empty grid without
        // the blank page.
        if (noteData == null && labelData == null) {
            setUIState(NULL);
            adapter.clear();
        } else if (mBlankLayout != null) {
            // an earlier empty search left the blank page over the list
            mBlankLayout.setVisibility(View.GONE);
        }
        mRefresh.setRefreshing(false);
    }

    //空页面
    public void setUIState(int resultState) {
        // Only NULL changes the page; any other state just stops the refresh spinner below.
        switch (resultState) {
            case NULL: {
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                // The message reads "no related information". mMessage and mRetry are read without
                // a null check, so this must run while the view is bound.
                mMessage.setText("没有相关信息");
                mRetry.setVisibility(View.GONE);
                break;
            }
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which is why the request callbacks test for null.
        ButterKnife.unbind(this);
    }
}
