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
import com.lorrevel.remay.net.model.request.MessageListRequest;
import com.lorrevel.remay.net.model.response.MessageListModel;
import com.lorrevel.remay.net.model.response.MessageListResponse;
import com.lorrevel.remay.net.model.response.MessageNumResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.util.LinearDecoration;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

/**
 * One tab of the community message screen. The "type" argument picks which list it loads and which
 * unread category it marks as read.
 */
public class MessageTypeFragment extends BaseListFragment {

    private MessageTypeAdapter adapter;
    public int community_type;
    private int message_type = 0;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView  = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // Maps the tab index to two codes: message_type for markRead and community_type for
        // messageList and the empty-state text. Example: type 0 gives message_type 2 and
        // community_type 2, whose empty text is "你还没有赞噢". Any other index leaves both at 0.
        int type = getArguments().getInt("type");
        switch (type) {
            case 0:
                message_type = 2;
                community_type = 2;
                break;
            case 1:
                message_type = 3;
                community_type = 1;
                break;
            case 2:
                message_type = 4;
                community_type = 3;
                break;
            case 3:
                message_type = 5;
                community_type = 4;
                break;
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; handleData fills it.
        adapter = new MessageTypeAdapter(getActivity(), null,this);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRecycler.addItemDecoration(new LinearDecoration(getActivity(), 1));
        mRefresh.setOnRefreshListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        // State 5 hides the blank layout and puts the adapter into loading state 1 before the
        // first request.
        setUIState(LOADING);
        loadFirst();
        // Marking as read runs alongside the first load, not after it.
        toReadMessage();
    }

    /**
     * Refreshes the dot on tabs 1–4 from the unread counts, each shown only when its count is
     * above zero. A failed request leaves the dots as they were.
     */
    public void tabNumShow() {
        UserNetManager.Instance.num(new BaseRequest(), new CallBack<MessageNumResponse>(getActivity()) {
            @Override
            protected void onSuccess(MessageNumResponse result) {
                if (result.num!=null) {
                    if (result.num.community_num!=null) {
                        if (result.num.community_num.praise > 0) {
                            tabNumShowStatus(1,true);
                        } else {
                            tabNumShowStatus(1,false);
                        }
                        if (result.num.community_num.comment > 0) {
                            tabNumShowStatus(2,true);
                        } else {
                            tabNumShowStatus(2,false);
                        }
                        if (result.num.community_num.collection > 0) {
                            tabNumShowStatus(3,true);
                        } else {
                            tabNumShowStatus(3,false);
                        }
                        if (result.num.community_num.reward > 0) {
                            tabNumShowStatus(4,true);
                        } else {
                            tabNumShowStatus(4,false);
                        }
                    }
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Requires the host to be a CommunityActivity whose tab at this position has a custom view
     * containing tab_prompt. INVISIBLE keeps the dot's space in the tab layout.
     */
    private void tabNumShowStatus(int position, boolean isShow) {
        CommunityActivity activity = (CommunityActivity) getActivity();
        if (activity == null) return;
        TextView tab_prompt = (TextView) activity.mTabLayout.getTabAt(position).getCustomView().findViewById(R.id.tab_prompt);
        if (isShow) {
            tab_prompt.setVisibility(View.VISIBLE);
        } else {
            tab_prompt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadData() {
        UserNetManager.Instance.messageList(new MessageListRequest(page, community_type), new CallBack<MessageListResponse>(getActivity()) {
            @Override
            protected void onSuccess(MessageListResponse result) {
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
                // Every successful page load also refreshes the tab dots.
                tabNumShow();
            }

            @Override
            protected void onFailure(int code) {
                if (mRefresh == null) {
                    return;
                }
                // On failure the refresh spinner stops; a failed first page shows the blank layout.
                if (page == 1) {
                    setUIState(ERROR);
                }
                mRefresh.setRefreshing(false);
            }
        });
    }
    private void handleData(MessageListResponse result) {
        List<MessageListModel> data = result.list;
        // A null list on page 1 shows the empty state and clears old rows. On later pages it only
        // ends paging (state 6). An empty but non-null list takes the else branch.
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {

            setUIState(NORMAL);
            // Pages are taken to hold 20 items. Fewer than 20 marks the last page; a full page
            // keeps state 2 so scrolling can request the next. Example: pages of 20, 20 and 7 stop
            // after the third.
            if (data.size() < 20) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(2);
            }

            // Page 1 replaces the rows so a pull-to-refresh drops stale items; later pages append.
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    /**
     * Switches between loading (5), empty (0), blank (2), end of list (6) and content (3). Every
     * state stops the refresh spinner.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                switch (community_type) {
                    case SEARCH:
                        mMessage.setText("你还没有评论噢");
                        break;
                    case ERROR:
                        mMessage.setText("你还没有赞噢");
                        break;
                    case NORMAL:
                        mMessage.setText("你还没有收藏噢");
                        break;
                    case CUSTOM:
                        mMessage.setText("你还没有打赏噢");
                        break;
                }
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    private void toReadMessage() {
        UserNetManager.Instance.markRead(new MarkReadRequest(message_type), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                // After the server accepts the read mark, broadcast type 3 is sent and the tab
                // dots are reloaded.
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
        // Releases the bound views so they are not held after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
