/*
 * Shows one paged list of ShuoMiao entries inside CommunityActivity's tabs and keeps that tab's
 * unread badge up to date. initView wires the RecyclerView, pull-to-refresh and next-page
 * scrolling, then starts the first load and marks the messages read. Each response goes through
 * handleData, which picks a state via setUIState and replaces or appends rows by page. tabNumShow
 * then refetches the counts for the badge on tab 0.
 */
package com.lorrevel.remay.ui.message;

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
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.MarkReadRequest;
import com.lorrevel.remay.net.model.request.UseListRequest;
import com.lorrevel.remay.net.model.response.AttentionModel;
import com.lorrevel.remay.net.model.response.MessageNumResponse;
import com.lorrevel.remay.net.model.response.UseListResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.util.LinearDecoration;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class ShuoMiaoFragment extends BaseListFragment {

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

    private int type;


    private ShuoMiaoAdapter adapter;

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
        // getArguments() must hold a bundle here, since there is no null check; a missing "type"
        // key yields 0.
        type = getArguments().getInt("type");
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShuoMiaoAdapter(getActivity(), null, this);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRecycler.addItemDecoration(new LinearDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRefresh.setOnRefreshListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        // LOADING shows the loading footer before the first request goes out; toReadMessage is
        // sent right after without waiting for it.
        setUIState(LOADING);
        loadFirst();
        toReadMessage();
    }

    public boolean is_message = false;
    /**
     * Shows tab 0's badge when the shuomiao count is above zero and hides it otherwise. A null num
     * or community_num leaves the badge unchanged, and failures are ignored.
     */
    private void tabNumShow() {
        UserNetManager.Instance.num(new BaseRequest(), new CallBack<MessageNumResponse>(getActivity()) {
            @Override
            protected void onSuccess(MessageNumResponse result) {
                if (result.num != null) {
                    if (result.num.community_num != null) {
                        if (result.num.community_num.shuomiao > 0)
                            tabNumShowStatus(0, true);
                        else
                            tabNumShowStatus(0, false);

                    }

                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    private void tabNumShowStatus(int position, boolean isShow) {

        // The host must be a CommunityActivity whose tab 0 has a custom view containing
        // tab_prompt; a null activity skips the update.
        CommunityActivity activity = (CommunityActivity) getActivity();
        if (activity == null) return;

        TextView text = (TextView) activity.mTabLayout.getTabAt(position)
                .getCustomView().findViewById(R.id.tab_prompt);
        if (isShow) {
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadData() {

        UserNetManager.Instance.userList(new UseListRequest(page, type), new CallBack<UseListResponse>(getActivity()) {
            @Override
            protected void onSuccess(UseListResponse result) {
                // A null mBlankLayout means the view was unbound after the request was sent, so
                // the response is dropped.
                if (mBlankLayout == null) return;
                handleData(result);
                tabNumShow();

            }

            @Override
            protected void onFailure(int code) {
                if (mBlankLayout == null) return;
                // Only a failed first page shows the error screen; a failed later page keeps its
                // rows and just stops the spinner.
                if (page == 1) setUIState(ERROR);
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 处理数据
     */
    private void handleData(UseListResponse result) {

        // A null list on page 1 shows the empty state and clears old rows; on a later page it only
        // marks the end. A non-null but empty list takes the NORMAL path.
        List<AttentionModel> data = result.list;
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }

        } else {
            setUIState(NORMAL);
            // A batch shorter than 20 sets state 0, the value COMPLETE uses. For example, 20 items
            // on page 1 set state 2 and replace the rows; 7 on page 2 set state 0 and append,
            // giving 27.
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

    public void setUIState(int resultState) {


        switch (resultState) {
            case NULL: // empty list
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("你还没有说苗噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                break;
            case NORMAL: // content
                mBlankLayout.setVisibility(View.GONE);
                break;
            case LOADING: // loading
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case COMPLETE: // no more pages
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            default:
                break;
        }
        // Runs after every branch, including default, so any state change also ends a
        // pull-to-refresh.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {


    }


    private void toReadMessage() {
        // Marks messages read with request value 1, then sends the message broadcast and reloads
        // the badge; the activity check drops the result after detaching.
        UserNetManager.Instance.markRead(new MarkReadRequest(1), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                if (getActivity() == null) return;
                SendBroadcast.getInstance(getActivity(), SendBroadcast.MESSAGE_TYPE);
                tabNumShow();
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
