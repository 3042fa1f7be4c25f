/*
 * Shows the mall home page. When the view is set up, it registers a broadcast receiver, enters the
 * loading state, requests the mall home from MallNetManager and passes the response to
 * ShopAdapter. mLoaded decides how a failure looks: the error state appears only before the first
 * success. The receiver's onActivityFinsh callback reloads through loadData. onDestroyView
 * unregisters the receiver, stops the shared countdown timer and unbinds the views; the nulled
 * mRefresh then tells late callbacks to do nothing.
 */
package com.lorrevel.remay.ui.shop;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.response.MallHomeResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.NoticeReceiver;
import com.lorrevel.remay.util.CountDownTimerUtil;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseListFragment implements NoticeReceiver.OnActivityFinishStatusListener {
    @Bind(R.id.recycler)   //list
            RecyclerView mRecycler;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_icon)
    View mIcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    private ShopAdapter adapter;
    private View mRootView;
    private NoticeReceiver receiver;
    /**
     * Reset to false in initView and set true once a response is handled, so later failures keep
     * the content already shown.
     */
    private boolean mLoaded;


    public static ShopFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated. Binding still runs
        // on every call because onDestroyView unbinds.
        if (mRootView == null) {
            // Inflated without a parent, so no layout params from the container are applied to the
            // root.
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop, null);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void initView() {
       receiver = new NoticeReceiver();
        receiver.setOnActivityFinishStatusListener(this);
        IntentFilter f1 = new IntentFilter();
        f1.addAction("action_goods_refresh");
        // Priority 1000 only affects where this receiver comes in the order for ordered broadcasts
        // of action_goods_refresh.
        f1.setPriority(1000);
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, f1);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShopAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        /*
        * 解决滑动冲突
        * */
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pull-to-refresh is enabled only while the scroll view is at its top, so dragging
                // down inside scrolled content scrolls instead of refreshing. Returning false
                // still lets the scroll view handle the touch itself.
                if (v.getScrollY() == 0) {
                    mRefresh.setEnabled(true);//设置可刷新
                } else {
                    mRefresh.setEnabled(false);//禁止刷新
                }
                return false;
            }
        });
        // Reset before the request, so a failure of this first load shows the error state.
        mLoaded = false;
        setUIState(LOADING);
        loadData();

    }

    @Override
    public void loadData() {
        // The request is an empty BaseRequest. Both callbacks return early when mRefresh is null,
        // which is the case once onDestroyView has unbound the views.
        MallNetManager.Instance.mallHome(new BaseRequest(), new CallBack<MallHomeResponse>(getActivity()) {
            @Override
            protected void onSuccess(MallHomeResponse result) {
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
                // Before any data has loaded, a failure shows the failed-load state; otherwise only
                // the spinner stops and the list keeps whatever it showed before.
                if (!mLoaded) {
                    setUIState(ERROR);
                    return;
                }
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 处理获取到的数据
     */
    private void handleData(MallHomeResponse result) {
        // The single response becomes the only item in the list given to the adapter, and the
        // first success marks the fragment as loaded.
        List<MallHomeResponse> data = new ArrayList<>();
        data.add(result);
        if (data == null) {
            setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            mLoaded = true;
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(0);
            }
            adapter.replaceItems(data);
        }
    }

    /**
     * Each state sets the blank layout's visibility and the adapter's loading state: 0 for NULL,
     * ERROR and COMPLETE, 1 for LOADING, while NORMAL leaves it unchanged. The spinner is stopped
     * after every state.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL: // 列表无数据
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("还没有商品噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR: // 加载失败
                // ERROR shows the blank layout without setting its message or retry button, so
                // those views keep whatever they already hold.
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onActivityFinsh() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver exists only after initView has run, so a view destroyed before that skips
        // unregistering.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        // The seckill countdown stops and lets go of this screen's views.
        CountDownTimerUtil.getInstance().endCountDown();
        CountDownTimerUtil.setCountDownTimeShow(null, null, null, null, null, null, null);
        CountDownTimerUtil.setItemStatus(null, false);
        // Unbinding last sets mRefresh to null, which pending network callbacks check before
        // touching any view.
        ButterKnife.unbind(this);
    }
}
