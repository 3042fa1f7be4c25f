/*
 * Lists the notes of one label in a two-column grid. After the view is inflated and bound,
 * initView sets up the grid, adapter and refresh listener, shows the loading state and calls
 * loadData. loadData requests the notes for the label id taken from the hosting activity's intent.
 * The reply goes through handleData, which replaces the adapter items and picks a UI state;
 * setUIState then toggles the blank layout and the adapter footer state and always stops the
 * refresh spinner. Tapping an item opens that note's detail screen.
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
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NoteListRequest;
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.SpacesItemDecoration;

import java.util.List;

public class LabelDetailFragment extends BaseListFragment {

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

    /**
     * Starts with null data and gets each result through replaceItems or clear.
     */
    private AttentionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This layout replaces any rootView set by the base call and is the one bound, so the
        // bound fields come from common_page_list.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new AttentionAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mRecycler.addItemDecoration(new SpacesItemDecoration(10));
        // The loading state is set before the request, so the adapter holds state 1 until a reply
        // changes it.
        setUIState(LOADING);
        loadData();
    }

    @Override
    public void loadData() {
        // Uses the same key and default 0 as LabelDetailActivity, so the fragment needs no
        // arguments of its own.
        int label_id = getActivity().getIntent().getIntExtra("label_id", 0);
        NoteListRequest request = new NoteListRequest(2);
        request.aim_id = label_id;
        ShareNetManager.Instance.noteList(request, new CallBack<NoteListResponse>(getActivity()) {

            @Override
            protected void onSuccess(NoteListResponse result) {
                // ButterKnife.unbind in onDestroyView nulls mRefresh, so a reply that arrives
                // after the view is gone is dropped instead of touching released views.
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
                // On failure the spinner and the footer stop; the blank view is shown only when
                // there are no items yet.
                setUIState(failedLoadState(adapter));
            }
        });
    }

    /**
     * A null list shows the blank layout and empties the adapter. A non-null list, even an empty
     * one, hides the blank layout and replaces the items, so an empty list shows an empty grid
     * with no message.
     */
    private void handleData(NoteListResponse result) {
        List<NoteModel> data = result.list;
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
     * Only LOADING sets the adapter loading state to 1; NULL, ERROR and COMPLETE set 0, and NORMAL
     * leaves it as it is. The refresh spinner is stopped after every state, including LOADING and
     * unknown values.
     */
    public void setUIState(int resultState) {

        switch (resultState) {
            case NULL:
                if (null != mBlankLayout) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                adapter.setLoadingState(0);
                // Only NULL sets the blank message and hides the retry button; the other states
                // leave both as they were.
                mMessage.setText("还没有标签噢");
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
        // The position indexes the adapter's current data, so it matches the list last passed to
        // replaceItems.
        NoteModel model = (NoteModel) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
        intent.putExtra("note_id", model.note_id);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base call nulls the bound fields, which the network callbacks check
        // before acting.
        ButterKnife.unbind(this);
    }
}
