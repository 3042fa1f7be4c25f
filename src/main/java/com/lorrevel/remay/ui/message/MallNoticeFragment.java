/*
 * Lists one category of mall notices page by page and keeps the host activity's tab dots current.
 * initView picks the message status from the "type" argument, sets up the recycler and adapter,
 * shows the loading state, requests the first page and marks the notices read. Each page answer
 * goes through handleData, which picks the UI state and the adapter's loading state. The unread
 * counts that drive the dots are then fetched again. setUIState and onItemClick use adapter, so
 * initView must run first.
 */
package com.lorrevel.remay.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.constant.API;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.MarkReadRequest;
import com.lorrevel.remay.net.model.request.SystemListRequest;
import com.lorrevel.remay.net.model.response.MessageModel;
import com.lorrevel.remay.net.model.response.MessageNumResponse;
import com.lorrevel.remay.net.model.response.SystemMessageResponse;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.ui.home.LabelDetailActivity;
import com.lorrevel.remay.ui.home.NoteDetailActivity;
import com.lorrevel.remay.ui.user.CouponListActivity;
import com.lorrevel.remay.ui.user.MyFansActivity;
import com.lorrevel.remay.ui.user.OrderDetailActivity;
import com.lorrevel.remay.ui.user.WallectActivity;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.view.SpacesItemDecoration;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

/**
 * One tab of MallNoticeActivity: argument "type" 0 lists order notices, 1 coupon notices. The
 * views are the base class's, bound from common_page_list.
 */
public class MallNoticeFragment extends BaseListFragment {

    private SystemmessageAdapter adapter;
    /**
     * The status is sent with every page request and is fixed once in initView.
     */
    private int status;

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
        // getInt yields 0 when "type" is missing, so such a fragment lists order notices. Any
        // value other than 0, such as 1 or 2, lists coupon notices.
        int type = getArguments().getInt("type");
        // 每个 tab 对应的消息状态
        status = type == 0 ? SystemListRequest.MESSAGE_ORDER : SystemListRequest.MESSAGE_COUPON;
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data, and the first page fills it through replaceItems.
        adapter = new SystemmessageAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRecycler.addItemDecoration(new SpacesItemDecoration(16));
        //自动加载下一页数据
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        // The loading state is set before the request, so the adapter is in loading state 1 while
        // the first page is out. toReadMessage runs alongside the load, not after it.
        setUIState(LOADING);
        loadFirst();
        toReadMessage();
    }

    /**
     * Red dots of the activity's two tabs from the unread order and coupon counts.
     */
    private void tabNumShow() {
        UserNetManager.Instance.num(new BaseRequest(), new CallBack<MessageNumResponse>(getActivity()) {
            @Override
            protected void onSuccess(MessageNumResponse result) {
                // The answer can arrive after the fragment has left its activity, and
                // tabNumShowStatus needs that activity.
                if (getActivity() == null) {
                    return;
                }
                // A missing count block leaves both dots as they were. For example, order 2 and
                // coupon 0 show the dot on tab 0 and hide the one on tab 1.
                if (result.num != null && result.num.mall_num != null) {
                    tabNumShowStatus(0, result.num.mall_num.order > 0);
                    tabNumShowStatus(1, result.num.mall_num.coupon > 0);
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    private void tabNumShowStatus(int position, boolean isShow) {
        // The host must be MallNoticeActivity, and each tab must carry a custom view holding
        // R.id.tab_prompt, or the cast or the lookup throws.
        MallNoticeActivity activity = (MallNoticeActivity) getActivity();
        TextView tab_prompt = (TextView) activity.mTabLayout.getTabAt(position).getCustomView().findViewById(R.id.tab_prompt);
        // INVISIBLE rather than GONE keeps the dot's space in the tab.
        tab_prompt.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void loadData() {
        // page comes from the base list class and status from initView, so this one call serves
        // the first page and each later one.
        UserNetManager.Instance.systemMessageList(new SystemListRequest(page, status),
                new CallBack<SystemMessageResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(SystemMessageResponse result) {
                        handleData(result);
                        // The counts are fetched again after each page, so the dots follow every
                        // load.
                        tabNumShow();
                    }

                    @Override
                    protected void onFailure(int code) {
                        // Only a failed first page switches to the error state. A failed later
                        // page keeps the loaded items and just stops the refresh spinner.
                        if (page == 1) {
                            setUIState(ERROR);
                        }
                        mRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * A null list means no (more) notices; 20 per page means another page may follow.
     */
    private void handleData(SystemMessageResponse result) {
        List<MessageModel> data = result.list;
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                // Clearing keeps an empty first page from still showing items from an earlier
                // load.
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);
            // A full page of 20 sets loading state 2 so another page can be requested, and fewer
            // ends the list with state 0. For example, 20 items give 2 and 7 items give 0.
            if (data.size() < 20) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(2);
            }
            // Page 1 replaces the items, so a reload from the first page drops the old ones, while
            // later pages append.
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    /**
     * 0 empty, 2 blank, 3 content, 5 first load, 6 no more pages.
     */
    public void setUIState(int resultState) {
        // States other than these five change no view, but every state stops the refresh spinner
        // at the end.
        switch (resultState) {
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                // The empty-state message is set and the retry button hidden only here. ERROR
                // shows the blank layout with whatever mMessage and mRetry already hold.
                mMessage.setText("你还没有通知噢");
                mRetry.setVisibility(View.GONE);
                break;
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
        }
        mRefresh.setRefreshing(false);
    }

    /**
     * Routes a notice by its skip_type, the same way the other notice lists do.
     */
    @Override
    public void onItemClick(View view, int position) {
        // position must index the adapter's current data. Unknown skip_type values fall to default
        // and do nothing.
        MessageModel model = adapter.getData().get(position);
        Intent intent;
        switch (model.skip_type) {
            case 0://0网页
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("urls", model.url);
                intent.putExtra("isUrl", true);
                startActivity(intent);
                break;
            case 1://1我的奖励
                startActivity(new Intent(getActivity(), WallectActivity.class));
                break;
            case 2://2日记详情页
                intent = new Intent(getActivity(), NoteDetailActivity.class);
                intent.putExtra("note_id", model.aim_id);
                startActivity(intent);
                break;
            case 3://3标签详情页
                intent = new Intent(getActivity(), LabelDetailActivity.class);
                intent.putExtra("label_id", model.aim_id);
                intent.putExtra("title", model.title);
                startActivity(intent);
                break;
            case 4://4积分商城首页
            case 6://6积分商城首页
                intent = new Intent(getActivity(), WebViewActivity.class);
                // The points-mall address carries the user token stored by PrefHelper as a query
                // value.
                intent.putExtra("urls", API.HOST + "index.php/point/index?token=" + PrefHelper.getToken(getActivity()));
                intent.putExtra("isUrl", true);
                intent.putExtra("top_title", "积分商城");
                startActivity(intent);
                break;
            case 5://5首页 (shop tab)
                intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("id", 1);
                startActivity(intent);
                break;
            case 7://7物流信息
                intent = new Intent(getActivity(), WebViewActivity.class);
                // aim_id is appended to the tracking address as the order id.
                intent.putExtra("urls", "http://app.shop.example/exp/web/order_id/" + model.aim_id);
                intent.putExtra("isUrl", true);
                intent.putExtra("top_title", "物流信息");
                startActivity(intent);
                break;
            case 8://8订单详情页
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", model.aim_id);
                startActivity(intent);
                break;
            case 9://9我的粉丝
                startActivity(new Intent(getActivity(), MyFansActivity.class));
                break;
            case 10://10优惠券列表
                startActivity(new Intent(getActivity(), CouponListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Marks the notices read, then tells MainActivity and MessageFragment to reload their counts.
     */
    private void toReadMessage() {
        // Marking read happens once per initView, whichever tab this fragment shows. A failure is
        // ignored, and the dots then come only from the counts fetched after each page.
        UserNetManager.Instance.markRead(new MarkReadRequest(6), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                if (getActivity() == null) {
                    return;
                }
                // The broadcast goes out once marking read has succeeded, so the other screens
                // reload counts that already reflect it.
                SendBroadcast.getInstance(getActivity(), SendBroadcast.MESSAGE_TYPE);
                tabNumShow();
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }
}
