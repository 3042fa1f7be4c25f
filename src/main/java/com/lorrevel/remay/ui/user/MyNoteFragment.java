/*
 * Lists the notes the user has collected in a two-column grid and manages the states around the
 * list. initView creates the adapter with no data, gives it the fragment's select label and delete
 * button, and starts loadData. The response is passed to handleData, which either fills the
 * adapter or shows the blank layout through setUIState. Because onDestroyView unbinds the views,
 * responses that arrive late find mRefresh null and are dropped. Tapping a card opens
 * NoteDetailActivity for that note.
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
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NoteListRequest;
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.home.NoteDetailActivity;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

public class MyNoteFragment extends BaseListFragment {

    /**
     * Created in initView with no data; handleData fills it with replaceItems after each load.
     */
    public MyNoteAdapter adapter;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated into the base class's rootView field and bound before it is
        // returned, so the @Bind fields are set before initView uses them.
        rootView = inflater.inflate(R.layout.fragment_attention_label, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Two columns, matching the half-width covers that MyNoteAdapter computes.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new MyNoteAdapter(getActivity(), null, mSelectNum, mDelete, this);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        // The first load starts as soon as the views are set up. MyNoteAdapter also calls loadData
        // again after a successful removal.
        loadData();

    }

    @Override
    public void loadData() {
        NoteListRequest request = new NoteListRequest(5);
        ShareNetManager.Instance.noteList(request, new CallBack<NoteListResponse>(getActivity()) {

            @Override
            protected void onSuccess(NoteListResponse result) {
                // mRefresh is null once onDestroyView has unbound the views, so a response for a
                // destroyed view is ignored.
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // A failed load only stops the refresh spinner; the blank or error layout is not
                // shown.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void handleData(NoteListResponse result) {
        List<NoteModel> data = result.list;
        // Only a null list shows the empty state. A non-null empty list takes the normal branch
        // and replaces the items with nothing.
        if (data == null){
            setUIState(NULL);
            adapter.clear();
        }else {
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
     * The blank layout is null-checked, but mRefresh is called unconditionally at the end, so this
     * must only run while the views are bound.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            // list loaded
            case NORMAL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;
            case ERROR: {
                adapter.setLoadingState(0);
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            // nothing collected yet
            case NULL: {
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                adapter.setLoadingState(0);

                // The empty state shows the "no collected notes yet" message and hides the retry
                // button, since there is nothing to retry.
                mMessage.setText("你还没有收藏笔记噢");
                mRetry.setVisibility(View.GONE);
                break;
            }

            case LOADING: {
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(1);
                break;
            }
            case COMPLETE: {
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
            }
            default:
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's data directly, so it must match the data order the
        // adapter was given.
        NoteModel model = (NoteModel) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(),NoteDetailActivity.class);
        intent.putExtra("note_id",model.note_id);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which the null checks in the load callbacks rely on.
        ButterKnife.unbind(this);
    }
}
