/*
 * Shows a topic's notes in a two-column grid, headed by a row of label tabs. initView reads
 * topic_id from the hosting activity's intent, sets up the grid and listeners, and calls loadData.
 * loadData fetches the topic's labels, builds one tab per label behind a leading "All" tab,
 * selects that tab and loads the topic-wide notes. Tapping a tab reselects it and reloads the grid
 * for the topic or for that label; note results go through handleData and setUIState, which set
 * the blank layout, the adapter's loading state and the refresh spinner. The note callbacks and
 * the label failure path return early when mRefresh is null, because onDestroyView unbinds the
 * views before a response may arrive.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.SpacesItemDecoration;

import java.util.List;

public class TopicDetailFragment extends BaseListFragment {
    @Bind(R.id.top_layout)
    LinearLayout mTopLayout;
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
     * Created with no data and refilled by replaceItems on each successful note load; onItemClick
     * indexes into its data by position.
     */
    private AttentionAdapter adapter;
    /**
     * Read once in initView; it is 0 when the intent has no "topic_id" extra, and that 0 is then
     * sent in both the label and the note requests.
     */
    private int topic_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is discarded; rootView is replaced by this fragment's own
        // layout before the fields are bound.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_topic_detail, container, false);
        // Fills the @Bind fields from rootView; the matching unbind is in onDestroyView.
        ButterKnife.bind(this,rootView);
        return  rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // The id comes from the activity's intent rather than from fragment arguments, so the host
        // activity has to be started with a "topic_id" extra.
        topic_id = getActivity().getIntent().getIntExtra("topic_id", 0);
        // Span count 2 gives the two-column grid.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new AttentionAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        // The fragment itself handles item taps (onItemClick below) and, on the next line, refresh
        // events.
        adapter.setOnItemClickListener(this);

        mRefresh.setOnRefreshListener(this);
        mRetry.setOnClickListener(onClickRetry);

        mRecycler.addItemDecoration(new SpacesItemDecoration(10));
        // LOADING hides the blank layout and puts the adapter in loading state 1 before the first
        // request goes out; like every state, it also stops the refresh spinner.
        setUIState(LOADING);

        loadData();
    }

    @Override
    public void loadData() {
        LabelListRequest labelListRequest = new LabelListRequest();
        labelListRequest.type = 1;
        labelListRequest.topic_id = topic_id;

        ShareNetManager.Instance.labelList(labelListRequest, new CallBack<LabelListResponse>(getActivity()) {
            @Override
            protected void onSuccess(final LabelListResponse result) {
                // Clearing first means a reload, such as a retry, rebuilds the tab row instead of
                // appending a second set of tabs.
                mTopLayout.removeAllViews();
                if (!ValidationUtils.isNullOrEmpty(result.label_list)) {
                    // The loop runs one past the list size because tab 0 is the "All" tab and tab
                    // i shows label i - 1. With 3 labels, i runs from 0 to 3, giving 4 tabs, and
                    // tab 2 shows label_list.get(1).
                    for (int i = 0; i < result.label_list.size() + 1; i++) {
                        View view = View.inflate(getActivity(), R.layout.item_hot_topic_list, null);
                        LinearLayout top_layout = (LinearLayout) view.findViewById(R.id.top_layout);
                        ImageView topic_cover = (ImageView) view.findViewById(R.id.topic_cover);
                        TextView topic_name = (TextView) view.findViewById(R.id.topic_name);
                        if (i == 0) {
                            topic_cover.setImageResource(R.mipmap.ic_default_avatar);
                            topic_name.setText("All");
                        } else {
                            PicUtils.loadEQAvatar(getActivity(), result.label_list.get(i - 1).label_cover, topic_cover);
                            // A label with an empty name keeps whatever text the inflated item
                            // layout already has.
                            if (!ValidationUtils.isNullOrEmpty(result.label_list.get(i - 1).label_name)) {
                                topic_name.setText(result.label_list.get(i - 1).label_name);
                            }
                        }
                        // Copied into a final local so each click listener keeps its own tab
                        // position.
                        final int index = i;

                        top_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The selection changes before the request, so the tab is
                                // highlighted even if the load then fails.
                                selectedOne(index);
                                if (index == 0) {
                                    loadNoteData();
                                } else {
                                    // result is the final parameter of this callback, so the label
                                    // is looked up in the same list that built the tabs.
                                    loadChangeNoteData(result.label_list.get(index - 1).label_id);
                                }
                            }
                        });
                        mTopLayout.addView(view);
                    }
                }
                // Also runs when the label list is empty: selectedOne then finds no child and only
                // clears selection, and the topic-wide notes still load.
                selectedOne(0);
                loadNoteData();
            }

            @Override
            protected void onFailure(int code) {
                // Once onDestroyView has unbound the views, mRefresh is null and the callback
                // leaves the UI alone.
                if (mRefresh == null) {
                    return;
                }
                setUIState(ERROR);
                // The retry button is shown here because the NULL state hides it.
                mRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Clears every tab's selected state and then marks the child at index, so at most one tab is
     * selected at a time.
     */
    private void selectedOne(int index) {
        cancelAllSelected();
        View child = mTopLayout.getChildAt(index);
        // no tabs exist when the topic has no labels
        if (child != null) {
            child.setSelected(true);
        }
    }

    private void cancelAllSelected() {
        int childCount = mTopLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            mTopLayout.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Request kind 1 is keyed by the topic id; kind 2 in loadChangeNoteData is keyed by label id.
     * A failure with no notes shown yet shows the blank layout with its retry button; otherwise it
     * ends the loading footer and leaves the current list in place.
     */
    private void loadNoteData() {
        NoteListRequest request = new NoteListRequest(1);
        request.aim_id = topic_id;

        ShareNetManager.Instance.noteList(request, new CallBack<NoteListResponse>(getActivity()) {
            @Override
            protected void onSuccess(NoteListResponse result) {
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
                if (adapter.getData().isEmpty()) {
                    setUIState(ERROR);
                    mRetry.setVisibility(View.VISIBLE);
                } else {
                    setUIState(COMPLETE);
                }
            }
        });
    }

    /**
     * Loads the notes of one label; on failure it only stops the refresh spinner and leaves the
     * blank layout and the current list as they are.
     */
    private void loadChangeNoteData(int label_id) {
        NoteListRequest request = new NoteListRequest(2);
        request.aim_id = label_id;

        ShareNetManager.Instance.noteList(request, new CallBack<NoteListResponse>(getActivity()) {
            @Override
            protected void onSuccess(NoteListResponse result) {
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

    private void handleData(NoteListResponse result) {
        // A null list is handled as "no notes" and clears the adapter; an empty non-null list
        // takes the NORMAL path and is passed to replaceItems.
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
     * Maps a result state to the blank layout's visibility, the adapter's loading state and, for
     * NULL, the message and retry button. LOADING is the only state that sets loading state 1, and
     * every path ends by stopping the refresh spinner.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                // Only mBlankLayout is null-checked; mMessage, mRetry and mRefresh are used
                // directly, so this may run only while the views are bound.
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                adapter.setLoadingState(0);
                mMessage.setText("还没有笔记噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;
            case COMPLETE:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
            case LOADING:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(1);
                break;
            // NORMAL leaves the adapter's loading state unchanged; handleData sets it to 0 right
            // after this call.
            case NORMAL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's data directly, and the cast expects NoteModel items such
        // as those handleData supplies.
        NoteModel noteModel = (NoteModel) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(),NoteDetailActivity.class);
        // NoteDetailActivity is started with the tapped note's id as the "note_id" extra.
        intent.putExtra("note_id",noteModel.note_id);
        startActivity(intent);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @Bind fields are null, which is what pending network callbacks test
        // through mRefresh.
        ButterKnife.unbind(this);
    }
}
