/*
 * Shows the goods of one board in a pull-to-refresh list and lets the user share that board to
 * WeChat. initView reads board_id from the host activity's intent, wires the adapter and refresh
 * listener, and calls loadData. The server reply goes through handleData, which stores the share
 * title, text, cover and link in fields and fills the adapter, while setUIState switches between
 * the blank layout and the list. Tapping a row opens goods detail. shareNote opens a share dialog
 * whose clicks share the stored fields, and a successful share is reported back to the server.
 */
package com.lorrevel.remay.ui.shop;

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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NewGoodsRequest;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.net.model.response.NewGoodsResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.DialogUtils;
import com.lorrevel.remay.util.LogUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xinlan.imageeditlibrary.editimage.fragment.StirckerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  清单 列表Fragment
 */

public class BoardListFragment extends BaseListFragment {

    /**
     * Bound views are set by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView, so they are valid only between those calls.
     */
    @Bind(R.id.recycler)
    RecyclerView mRecycler;

    @Bind(R.id.common_icon)
    View mcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;

    private BoardListAdapter adapter;
    /**
     * Defaults to 0 when the starting intent carries no "board_id" extra.
     */
    private int board_id;

    /**
     * The share fields stay null until the first successful load, so a share started before then
     * passes null title, text and cover.
     */
    private String shareTitle;
    private String shareContent;
    private String shareCover;
    private String shareUrl;
    private ArrayList<String> urls;
    private DialogUtils.BottomShareDialog bottomShareDialog;
    private String shareUrlWx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is inherited from the base class; it is replaced here with this list layout
        // before the views are bound to it.
        rootView = inflater.inflate(R.layout.common_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void initView() {
        super.initView();
        // The board id comes from the host activity's intent, not from fragment arguments.
        board_id = getActivity().getIntent().getIntExtra("board_id",0);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BoardListAdapter(getActivity(),null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        // The first load starts as soon as the views are wired, so the adapter and mRefresh must
        // be set before this call.
        loadData();
    }

    @Override
    public void loadData() {
        NewGoodsRequest request = new NewGoodsRequest(board_id);
        MallNetManager.Instance.newGoods(request, new CallBack<NewGoodsResponse>(getActivity()) {
            @Override
            protected void onSuccess(NewGoodsResponse result) {
                // mRefresh is null once onDestroyView has unbound the views, so a reply that
                // arrives after that is dropped instead of touching views that no longer exist.
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            // On failure the blank state is shown and the refresh indicator is turned off.
            @Override
            protected void onFailure(int code) {
                if (mRefresh == null) {
                    return;
                }
                setUIState(ERROR);
            }
        });
    }

    private void handleData(NewGoodsResponse result) {
        // result.share is dereferenced without a check, so every successful reply must carry a
        // share object.
        shareTitle = result.share.title;
        // A missing or empty share text falls back to the app's share_content string; getResources
        // needs the fragment to still be attached.
        if (ValidationUtils.isNullOrEmpty(result.share.content)){
            shareContent = getResources().getString(R.string.share_content);
        }else {
            shareContent = result.share.content;
        }
        // A null image URL becomes an empty cover string instead of going through
        // ValidationUtils.getUri.
        if (result.share.image_url ==null){
            shareCover = "";
        }else {
            shareCover = ValidationUtils.getUri(result.share.image_url);
        }
        shareUrlWx = result.share.url;
        List<GoodsModel> data = result.goods_list;
        // A null or empty list shows the blank "no goods" state.
        if (data == null || data.isEmpty()) {
            setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(0);
            }
            // replaceItems swaps in the whole list, so each refresh shows only the latest reply
            // rather than appending to it.
            adapter.replaceItems(data);
        }
    }

    /**
     * Maps a result state from BaseListFragment onto the blank layout and the adapter's loading
     * state. For example, LOADING hides the blank layout and sets loading state 1, while NULL
     * shows the layout with the "no goods" text and hides retry. ERROR leaves the message and
     * retry button as they were.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("还没有商品噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);

                break;
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            default:
                break;
        }
        // This sits after the switch, so every state, including unknown ones, ends the
        // pull-to-refresh animation.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data, so it must fall within the list last passed
        // to replaceItems.
        GoodsModel model = adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goods_id",model.goods_id);
        startActivity(intent);
    }

    /**
     * The dialog is rebuilt on each call with mSelectInfoOnClick as its handler. The QQ and Qzone
     * entries are made invisible after showing, so only the WeChat choices remain visible.
     */
    public void shareNote() {
        bottomShareDialog = DialogUtils.initBottomShareDialog(getActivity(), mSelectInfoOnClick);
        if (!bottomShareDialog.isShowing()) {
            bottomShareDialog.show();
        }
        bottomShareDialog.mQQ.setVisibility(View.INVISIBLE);
        bottomShareDialog.mQzone.setVisibility(View.INVISIBLE);

    }

    View.OnClickListener mSelectInfoOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both WeChat targets pass true, so the stored shareUrlWx becomes the link; any other
            // clicked id only closes the dialog.
            switch (v.getId()) {
                case R.id.wx:
                    callSharePlatform(SHARE_MEDIA.WEIXIN,true);
                    break;
                case R.id.wx_circle:
                    callSharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE,true);
                    break;

            }
            bottomShareDialog.dismiss();
        }
    };

    /**
     * Only a successful result triggers shareStatus; errors and cancels just show a toast naming
     * the platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareStatus();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    private void callSharePlatform(SHARE_MEDIA share_media,boolean isWx_url) {
        UMImage image = new UMImage(getActivity(), shareCover);
        // With isWx_url false, the share goes out with a null target URL.
        String share_url = null;
        if (isWx_url){
            share_url = shareUrlWx;
        }
        // The share uses whatever handleData stored last, so it reflects the most recent load.
        new ShareAction(getActivity()).setPlatform(share_media)
                .withTitle( shareTitle)
                .withText(shareContent)
                .withTargetUrl(share_url)
                .setCallback(shareListener)
                .withMedia(image)
                .share();
        LogUtils.d(StirckerFragment.TAG,"shareCover123 ="+shareCover);
        LogUtils.d(StirckerFragment.TAG,"shareContent123 ="+shareContent);
    }
    /**
     * Reports the share to the server with a plain base request; the success toast appears only
     * after the server accepts it, and a failure is ignored.
     */
    private void shareStatus() {
        BaseRequest request = new BaseRequest();
        ShareNetManager.Instance.shareStatus(request, new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                Toast.makeText(getActivity(), " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the mRefresh null checks in the load callbacks
        // rely on.
        ButterKnife.unbind(this);
    }
}
