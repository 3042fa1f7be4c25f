/*
 * Shows one tab's paged message list. The "type" argument picks a status value that is sent with
 * every list request. Results fill a SystemmessageAdapter page by page: page 1 replaces the rows
 * and later pages append. setUIState drives the blank layout, the adapter's loading state and the
 * refresh spinner together. After each successful load and after marking messages read, it fetches
 * message counts and toggles a marker in the hosting WechaterActivity's tab views, and tapping a
 * row opens a screen chosen by the row's skip_type.
 */
package com.lorrevel.remay.ui.message;

import android.content.Intent;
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
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.SpacesItemDecoration;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class WechaterFragment extends BaseListFragment {
    private SystemmessageAdapter adapter;
    /**
     * Value sent with every list request, fixed once in initView from the tab type.
     */
    private int status;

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
        // Inflates into the inherited rootView and binds the annotated fields against it. The
        // binding is released in onDestroy.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        int type = getArguments().getInt("type");
        // 每个 tab 对应的消息状态
        switch (type) {
            case 0:
                status = 4;
                break;
            case 1:
                status = 5;
                break;
            case 2:
                status = 6;
                break;
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no rows, which arrive through handleData. This fragment serves
        // as both the item-click listener and the refresh listener.
        adapter = new SystemmessageAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mRecycler.addItemDecoration(new SpacesItemDecoration(16));
        //自动加载下一页数据
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        // The loading state is set before the first request. toReadMessage is issued right after
        // it, independent of the list result.
        setUIState(LOADING);
        loadFirst();
        toReadMessage();
    }

    /**
     * Requests message counts and shows a tab's marker when its count is above zero: fans for tab
     * 0, create_order for tab 1 and upgrade for tab 2. A response without num or wechater_num
     * changes nothing, and failures are ignored.
     */
    private void tabNumShow(){
        UserNetManager.Instance.num(new BaseRequest(), new CallBack<MessageNumResponse>(getActivity()) {
            @Override
            protected void onSuccess(MessageNumResponse result) {
                if (result.num != null && result.num.wechater_num!=null){
                    if (result.num.wechater_num.fans > 0) {
                        tabNumShowStatus(0, true);
                    } else {
                        tabNumShowStatus(0, false);
                    }
                    if (result.num.wechater_num.create_order > 0) {
                        tabNumShowStatus(1, true);
                    } else {
                        tabNumShowStatus(1, false);
                    }
                    if (result.num.wechater_num.upgrade > 0) {
                        tabNumShowStatus(2, true);
                    } else {
                        tabNumShowStatus(2, false);
                    }
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Returns quietly when the fragment has no activity. Otherwise it finds tab_prompt inside the
     * activity's custom view for that tab. Hiding uses INVISIBLE, so the marker keeps its space in
     * the tab.
     */
    private void tabNumShowStatus(int position,boolean isShow){
        WechaterActivity activity = (WechaterActivity) getActivity();
        if (activity == null) return;
        TextView tab_prompt = (TextView) activity.mTabLayout.getTabAt(position).getCustomView().findViewById(R.id.tab_prompt);
        if (isShow){
            tab_prompt.setVisibility(View.VISIBLE);
        }else {
            tab_prompt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests the current page for this tab's status. A null mRefresh means the views are already
     * unbound, so both callbacks stop early. A failure shows the error state only on page 1; later
     * pages just stop the spinner.
     */
    @Override
    public void loadData() {
        UserNetManager.Instance.systemMessageList(new SystemListRequest(page, status),
                new CallBack<SystemMessageResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(SystemMessageResponse result) {
                        if (mRefresh == null) {
                            return;
                        }
                        handleData(result);
                        tabNumShow();
                    }

                    @Override
                    protected void onFailure(int code) {
                        if (mRefresh == null) {
                            return;
                        }
                        if (page == 1) {
                            setUIState(ERROR);
                        }
                        mRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * A null list on page 1 shows the empty state and clears old rows; on a later page it only
     * sets COMPLETE. Otherwise fewer than 20 rows set loading state 0 and 20 or more set state 2,
     * so 12 rows on page 3 are appended with state 0.
     */
    private void handleData(SystemMessageResponse result) {
        List<MessageModel> data = result.list;
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else{
            setUIState(NORMAL);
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

    /**
     * Every state, including an unknown one, ends by stopping the refresh spinner. NULL shows the
     * blank layout with the empty-list text and hides retry. ERROR shows the blank layout without
     * touching its text or retry button. LOADING sets loading state 1.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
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

    @Override
    public void onItemClick(View view, int position) {
        MessageModel model = (MessageModel) adapter.getData().get(position);
        switch (model.skip_type) {
            case 0://0网页
                Intent intent = new Intent(getActivity(),WebViewActivity.class);
                intent.putExtra("urls", model.url);
                intent.putExtra("isUrl",true);
                startActivity(intent);
                break;
            case 1://1我的奖励
                startActivity(new Intent(getActivity(),WallectActivity.class));
                break;
            case 2://2日记详情页
                Intent intent1 = new Intent(getActivity(), NoteDetailActivity.class);
                intent1.putExtra("note_id", model.aim_id);
                startActivity(intent1);
                break;
            case 3://3标签详情页
                Intent intent2 = new Intent(getActivity(), LabelDetailActivity.class);
                intent2.putExtra("label_id", model.aim_id);
                intent2.putExtra("title", model.title);
                startActivity(intent2);
                break;
            case 4://4积分商城首页
                Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
                intent3.putExtra("urls", API.HOST + "index.php/point/index?token="+ PrefHelper.getToken(getActivity()));
                intent3.putExtra("isUrl",true);
                intent3.putExtra("top_title", "积分商城");
                startActivity(intent3);
                break;
            case 5://5首页
                Intent intent6 = new Intent(getActivity(), MainActivity.class);
                intent6.putExtra("id", 1);
                startActivity(intent6);
                break;
            case 6://6积分商城首页
                Intent intent7 = new Intent(getActivity(), WebViewActivity.class);
                intent7.putExtra("urls", API.HOST + "index.php/point/index?token="+ PrefHelper.getToken(getActivity()));
                intent7.putExtra("isUrl",true);
                intent7.putExtra("top_title", "积分商城");
                startActivity(intent7);
                break;
            case 7://7物流信息
                Intent intent4 = new Intent(getActivity(), WebViewActivity.class);
                intent4.putExtra("urls", "http://app.shop.example/exp/web/order_id/" + model.aim_id);
                intent4.putExtra("isUrl",true);
                intent4.putExtra("top_title", "物流信息");
                startActivity(intent4);
                break;
            case 8://8订单详情页
                Intent inten5 = new Intent(getActivity(), OrderDetailActivity.class);
                inten5.putExtra("order_id",model.aim_id);
                startActivity(inten5);
                break;
            case 9://9我的粉丝
                startActivity(new Intent(getActivity(),MyFansActivity.class));
                break;
            case 10://10优惠券列表
                startActivity(new Intent(getActivity(),CouponListActivity.class));
                break;
            default:
                break;
        }
    }

    private void toReadMessage() {
        // Sends a mark-read request with 6. On success it passes the activity and MESSAGE_TYPE to
        // SendBroadcast.getInstance, then refreshes the tab markers; failures are ignored.
        UserNetManager.Instance.markRead(new MarkReadRequest(6), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                SendBroadcast.getInstance(getActivity(),SendBroadcast.MESSAGE_TYPE);
                tabNumShow();
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbinding, mRefresh is null, so loadData callbacks that arrive later return
        // without touching views.
        ButterKnife.unbind(this);
    }
}
