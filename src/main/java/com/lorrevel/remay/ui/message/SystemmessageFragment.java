/*
 * Lists system or points notifications in pages and opens the screen each notification points to.
 * initView settles the list type, maps it to the status sent with each request, and wires the
 * list, refresh and next-page listeners. It then loads the first page and marks the notifications
 * read. Responses run through handleData and setUIState, which pick the list state and replace or
 * append rows. onItemClick routes a tapped row by its skip_type to a web page or an app screen.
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
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.constant.API;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.MarkReadRequest;
import com.lorrevel.remay.net.model.request.SystemListRequest;
import com.lorrevel.remay.net.model.response.MessageModel;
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

public class SystemmessageFragment extends BaseListFragment {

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

    private SystemmessageAdapter adapter;

    /**
     * Set by SystemmessageActivity; initView uses it only as the default when the activity intent
     * has no "type_message" extra.
     */
    public int type;
    /**
     * Status code sent with every list request, derived from type in initView.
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
        // An intent "type_message" extra overrides the type the activity assigned. Type 0 maps to
        // status 1, and any other value, such as 1, maps to status 7.
        type = getActivity().getIntent().getIntExtra("type_message", type);
        if (type == 0) { //积分通知
            status = 1;
        }else { //系统通知
            status = 7;
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SystemmessageAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        // Rows get a spacing of 16 between them, where the ShuoMiao list draws a divider line
        // instead.
        mRecycler.addItemDecoration(new SpacesItemDecoration(16));
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        // LOADING shows the loading footer before the first request goes out.
        setUIState(LOADING);
        loadFirst();
        toReadMessage();
    }

    @Override
    public void loadData() {

        UserNetManager.Instance.systemMessageList(new SystemListRequest(page,status), new CallBack<SystemMessageResponse>(getActivity()) {
            @Override
            protected void onSuccess(SystemMessageResponse result) {
                // mRefresh is null once ButterKnife has unbound the view, so late responses are
                // dropped.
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
                // Only a failed first page shows the error screen; later pages keep their rows and
                // just stop the spinner.
                if (page == 1) {
                    setUIState(ERROR);
                }
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 处理数据
     */
    private void handleData(SystemMessageResponse result) {

        List<MessageModel> data = result.list;
        // A null list on page 1 shows the empty notice and clears the rows, while on later pages
        // it marks the end. A non-null list hides the blank layout; on page 1 it replaces the
        // rows, on later pages it is appended.
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }

        } else {
            setUIState(NORMAL);
            // Fewer than 20 items sets state 0, as COMPLETE does. For example, 20 items on page 1
            // set state 2 and replace the rows; 5 on page 2 set state 0 and append, for 25.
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
            // Only the empty state writes the message text and hides retry; ERROR reuses whatever
            // they already held.
            case NULL: // empty list
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("你还没有通知噢");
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
        // Runs for every state, so each call also ends a pull-to-refresh.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes adapter.getData() directly, so it must match the data list's order; an
        // unknown skip_type does nothing.
        MessageModel model = adapter.getData().get(position);
        switch (model.skip_type) {
            case 0: // web page
                // Passes the message's own url to WebViewActivity with isUrl set.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("urls", model.url);
                intent.putExtra("isUrl", true);
                startActivity(intent);
                break;
            case 1: // wallet
                startActivity(new Intent(getActivity(), WallectActivity.class));
                break;
            case 2: // note detail
                Intent intent1 = new Intent(getActivity(), NoteDetailActivity.class);
                // aim_id carries the target's id, and its meaning depends on skip_type: a note
                // here, then a label, and below an order for logistics or detail.
                intent1.putExtra("note_id", model.aim_id);
                startActivity(intent1);
                break;

            case 3: // label detail
                Intent intent2 = new Intent(getActivity(), LabelDetailActivity.class);
                intent2.putExtra("label_id", model.aim_id);
                intent2.putExtra("title", model.title);
                startActivity(intent2);

                break;

            case 4: // points mall
                Intent inten = new Intent(getActivity(), WebViewActivity.class);
                // The points page address is built from API.HOST plus the token from PrefHelper;
                // case 6 builds the same intent.
                inten.putExtra("urls", API.HOST + "index.php/point/index?token=" + PrefHelper.getToken(getActivity()));
                inten.putExtra("isUrl", true);
                inten.putExtra("top_title", "积分商城");
                startActivity(inten);
                break;

            case 5: // main screen
                Intent inten2 = new Intent(getActivity(), MainActivity.class);
                inten2.putExtra("id", 1);
                startActivity(inten2);
                break;

            case 6: // points mall
                Intent inten5 = new Intent(getActivity(), WebViewActivity.class);
                inten5.putExtra("urls", API.HOST + "index.php/point/index?token=" + PrefHelper.getToken(getActivity()));
                inten5.putExtra("isUrl", true);
                inten5.putExtra("top_title", "积分商城");
                startActivity(inten5);
                break;

            case 7: // order logistics
                Intent inten3 = new Intent(getActivity(), WebViewActivity.class);
                // The logistics page is a fixed address with aim_id appended as the order id.
                inten3.putExtra("urls", "http://app2.shop.example/exp/web/order_id/" + model.aim_id);
                inten3.putExtra("isUrl", true);
                inten3.putExtra("top_title", "物流信息");
                startActivity(inten3);
                break;

            case 8: // order detail
                Intent inten4 = new Intent(getActivity(),OrderDetailActivity.class);
                inten4.putExtra("order_id",model.aim_id );
                startActivity(inten4);
                break;

            case 9: // fans
                startActivity(new Intent(getActivity(), MyFansActivity.class));
                break;

            case 10: // coupons
                startActivity(new Intent(getActivity(), CouponListActivity.class));
                break;

            default:
                break;
        }
    }

    private void toReadMessage() {
        // Marks notifications read with request value 6 and sends the message broadcast; unlike
        // the ShuoMiao list, it updates no tab badge.
        UserNetManager.Instance.markRead(new MarkReadRequest(6), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                SendBroadcast.getInstance(getActivity(), SendBroadcast.MESSAGE_TYPE);


            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
