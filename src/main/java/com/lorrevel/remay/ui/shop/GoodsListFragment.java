/*
 * Shows a two-column grid of goods for one category, with a pager of recommended goods above it
 * and a row of sort buttons. The category comes from the hosting activity's intent. initView wires
 * the views and starts two requests at once: loadTopData fills recommend_list and the pager, and
 * the first page of the list is loaded by loadFirst. Pages are fetched by loadData, while DealData
 * fetches after a sort change, and both send the response to handleData. handleData fills the
 * adapter, sets the blank or error state through setUIState, and stores the share texts that
 * callSharePlatform uses when a share-dialog button is tapped. A second copy of the sort row is
 * pinned to the top of the scroll view by onScroll.
 */
package com.lorrevel.remay.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.GoodsListRequest;
import com.lorrevel.remay.net.model.request.GoodsRecommendListRequest;
import com.lorrevel.remay.net.model.response.GoodsListResponse;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.net.model.response.GoodsRecommendListResponse;
import com.lorrevel.remay.net.model.response.UseGoodsModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.Common;
import com.lorrevel.remay.util.DialogUtils;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.CircleIndicator;
import com.lorrevel.remay.view.MyScrollView;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the scroll view's listener, so that onScroll can reposition the pinned sort
 * row.
 */
public class GoodsListFragment extends BaseListFragment implements MyScrollView.OnScrollListener {

    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.common_icon)
    View mIcon;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.select_layout2)
    LinearLayout mSelectLayout2;
    @Bind(R.id.parent_layout)
    LinearLayout mParentLayout;
    @Bind(R.id.scrollView)
    MyScrollView mScrollView;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.select_layout1)
    LinearLayout mSelectLayout1;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.sales_s)
    TextView mSalesS;
    @Bind(R.id.news_s)
    TextView mNewsS;
    @Bind(R.id.price_s)
    TextView mPriceS;
    @Bind(R.id.sales_s_top)
    TextView mSalesSTop;
    @Bind(R.id.news_s_top)
    TextView mNewsSTop;
    @Bind(R.id.price_s_top)
    TextView mPriceSTop;
    @Bind(R.id.indicator)
    CircleIndicator mIndicator;
    @Bind(R.id.view_layout)
    FrameLayout mViewLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * The adapter uses a list of goods items that handleData replaces on page 1 and appends to on
     * later pages.
     */
    private GoodsListAdapter adapter;
    /**
     * The values of type, hide_type and type_id are read once from the activity's intent in
     * initView and are sent with every list and recommendation request.
     */
    private int type;
    /**
     * Tracks which of the two price sort orders (3 or 4) comes next, so repeated price taps
     * alternate between them.
     */
    private boolean isPrice = false;
    /**
     * Holds the sort order sent with every page request. It stays 0 until a sort button succeeds.
     */
    private int listorder;
    private boolean hide_type;
    private int type_id;
    /**
     * Filled by loadTopData and read by index when ViewPagerItem builds each pager page.
     */
    private List<UseGoodsModel> recommend_list;
    /**
     * Keeps the list container's original layout params the first time the empty state shrinks it,
     * so the NORMAL state can restore them.
     */
    private ViewGroup.LayoutParams listContainerParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Overrides any rootView the base class set, so the fields are bound against the
        // common_goods_list layout.
        rootView = inflater.inflate(R.layout.common_goods_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        type = getActivity().getIntent().getIntExtra("type", 0);
        hide_type = getActivity().getIntent().getBooleanExtra("hide_type", false);
        type_id = getActivity().getIntent().getIntExtra("type_id", 0);
        recommend_list = new ArrayList<>();
        mScrollView.setOnScrollListener(this);
        // A layout pass places mSelectLayout2 where the XML puts it and undoes the manual position
        // set in onScroll. Re-running onScroll after each global layout keeps the row pinned.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(mScrollView.getScrollY());
            }
        });
        // A two-column grid. RecyclerLoadNextListener gets this fragment so that scrolling near
        // the end can ask it for the next page.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new GoodsListAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        setUIState(LOADING);
        // The list request and the recommendation request are independent and may finish in either
        // order.
        loadFirst();
        loadTopData();
    }

    private void loadTopData() {
        GoodsRecommendListRequest recommendListRequest = new GoodsRecommendListRequest();
        // The type is copied into the recommendation request only for types 0, 1 and 3. For types
        // 2, 4 and any other value, the request keeps its default type field, and only aim_id
        // narrows it.
        switch (type) {
            case 0:
            case 1:
            case 3:
                recommendListRequest.type = type;
                break;
            case 2:
                break;
            case 4:
                break;
            default:
                break;
        }
        recommendListRequest.aim_id = type_id;
        MallNetManager.Instance.goodsRecommendList(recommendListRequest, new CallBack<GoodsRecommendListResponse>(getActivity()) {
            @Override
            protected void onSuccess(GoodsRecommendListResponse result) {
                // An empty or null recommendation result leaves the previous recommend_list as it
                // was.
                if (!ValidationUtils.isNullOrEmpty(result.recommend_goods_list)) {
                    recommend_list.clear();
                    recommend_list.addAll(result.recommend_goods_list);
                }
                if (!ValidationUtils.isNullOrEmpty(result.recommend_goods_list)) {
                    // With hide_type set, the pager stays unbuilt and mViewLayout's visibility is
                    // not touched, even though the recommendations arrived. A new adapter is
                    // created on each success, because ViewPagerAdapter copies recommend_list into
                    // views only when it is constructed.
                    if (!hide_type) {
                        mViewPager.setAdapter(new ViewPagerAdapter());
                        mIndicator.setViewPager(mViewPager);
                        mViewLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mViewLayout.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    @Override
    public void loadData() {
        // Next pages keep the sort last chosen in onClick (0 until one is chosen).
        GoodsListRequest request = new GoodsListRequest(page);
        request.type = type;
        request.aim_id = type_id;
        request.listorder = listorder;
        MallNetManager.Instance.goodsList(request, new CallBack<GoodsListResponse>(getActivity()) {
            @Override
            protected void onSuccess(GoodsListResponse result) {
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // Only a failed first page shows the error layout with retry. A failure on a later
                // page keeps the items already shown and just clears the loading footer.
                setUIState(page == 1 ? ERROR : COMPLETE);
            }
        });
    }

    private void handleData(GoodsListResponse result) {
        // Types 1, 3 and 4 read the share block from the response, which must then be non-null.
        // Other types reach into the hosting activity's toolbar instead, so the cast requires the
        // host to be a GoodsListActivity.
        if (type == 1 || type == 3 || type == 4) {
            shareTitle = result.share.title;
            if (ValidationUtils.isNullOrEmpty(result.share.content)) {
                // An empty share content falls back to a string resource, and a null image gives
                // an empty cover path for UMImage.
                shareContent = getResources().getString(R.string.share_content);
            } else {
                shareContent = result.share.content;
            }
            if (result.share.image_url == null) {
                shareCover = "";
            } else {
                shareCover = ValidationUtils.getUri(result.share.image_url);
            }
            shareUrlWx = result.share.url;
        } else {
            GoodsListActivity activity = (GoodsListActivity) getActivity();
            activity.mToolbar.getMenu().getItem(0).setIcon(R.mipmap.ic_share).setVisible(false);//隐藏分享按钮

        }
        List<GoodsModel> data = result.list;
        // A null list means empty only on page 1, which shows the blank layout and clears old
        // items. On a later page it just ends loading.
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);
            // Twenty items per page is taken as a full page. For example, 20 items set loading
            // state 2 and 13 items set state 0. A non-null but empty list on page 1 still shows
            // NORMAL, with an empty grid.
            if (data.size() < 20) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(2);
            }
            // Page 1, whether loaded first or after a sort change through DealData, replaces the
            // items, and later pages append.
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    public void setUIState(int resultState) {
        switch (resultState) {
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                // The saved params exist only after a NULL state. Restoring them undoes the fixed
                // height set below.
                if (listContainerParams != null) {
                    mListContainer.setLayoutParams(listContainerParams);
                }
                break;

            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                if (listContainerParams == null) {
                    listContainerParams = mListContainer.getLayoutParams();
                }
                // The container is resized to screen width by width × 9/12, so that the blank
                // layout has room. For example, a width of 1080 gives a height of 810.
                mListContainer.setLayoutParams(new LinearLayout.LayoutParams(RMApp.sWidth, RMApp.sWidth * 9 / 12));
                adapter.setLoadingState(0);
                mMessage.setText("\u8fd8\u6ca1\u6709\u5546\u54c1\u5662");
                mRetry.setVisibility(View.GONE);
                break;
            // ERROR reuses the blank layout's current message and only adds the retry button.
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                mRetry.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
        }
    }

    @OnClick({R.id.sales_s, R.id.news_s, R.id.price_s, R.id.sales_s_top, R.id.news_s_top, R.id.price_s_top, R.id.common_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each button and its "_top" twin map to the same sort order: 1 for sales, 2 for news,
            // and 3 or 4 alternately for price, starting with 3.
            case R.id.sales_s:
            case R.id.sales_s_top:
                DealData(1, 1);
                break;
            case R.id.news_s:
            case R.id.news_s_top:
                DealData(2, 1);
                break;
            case R.id.price_s:
            case R.id.price_s_top:
                if (!isPrice) {
                    isPrice = true;
                    DealData(3, 1);
                } else {
                    isPrice = false;
                    DealData(4, 1);
                }
                break;
            case R.id.common_retry:
                // Retry reloads from the first page and keeps the current listorder.
                setUIState(LOADING);
                loadFirst();
                break;
        }
    }

    /**
     * Switches the list to a new sort order and goes back to the page given, which is always 1 at
     * the call sites. The new values are set before the request, so later pages requested with
     * loadData use them.
     */
    private void DealData(int listorder, int pages) {
        final int oldListorder = this.listorder;
        final int oldPage = page;
        this.listorder = listorder;
        page = pages;
        GoodsListRequest request = new GoodsListRequest(page);
        request.type = type;
        request.aim_id = type_id;
        request.listorder = listorder;
        MallNetManager.Instance.goodsList(request, new CallBack<GoodsListResponse>(getActivity()) {
            @Override
            protected void onSuccess(GoodsListResponse result) {
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                // If the request fails, the previous sort order and page are restored, so further
                // paging continues the list still on screen.
                GoodsListFragment.this.listorder = oldListorder;
                GoodsListFragment.this.page = oldPage;
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current data, and its items are cast to GoodsModel.
        GoodsModel models = (GoodsModel) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goods_id", models.goods_id);
        startActivity(intent);
    }

    @Override
    public void onScroll(int scrollY) {
        // Places the pinned row at whichever is lower, the row's home position or the top of the
        // visible area. For example, with mSelectLayout1 at 600, a scrollY of 200 puts it at 600
        // over the in-list row, and a scrollY of 800 puts it at 800, the visible top.
        int mLayout2ParentTop = Math.max(scrollY, mSelectLayout1.getTop());
        mSelectLayout2.layout(0, mLayout2ParentTop, mSelectLayout2.getWidth(), mLayout2ParentTop + mSelectLayout2.getHeight());
    }

    private DialogUtils.BottomShareDialog bottomShareDialog;

    public void shareNote() {
        // A new dialog is built on every call with mSelectInfoOnClick, so bottomShareDialog always
        // refers to the dialog whose buttons are being tapped.
        bottomShareDialog = DialogUtils.initBottomShareDialog(getActivity(), mSelectInfoOnClick);
        if (!bottomShareDialog.isShowing()) {
            bottomShareDialog.show();
        }
        // INVISIBLE rather than GONE keeps the space of the two hidden platform buttons in the
        // dialog layout.
        bottomShareDialog.mQQ.setVisibility(View.INVISIBLE);
        bottomShareDialog.mQzone.setVisibility(View.INVISIBLE);
    }

    View.OnClickListener mSelectInfoOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps on ids other than the two listed only dismiss the dialog.
            switch (v.getId()) {
                case R.id.wx:
                    callSharePlatform(SHARE_MEDIA.WEIXIN, true);
                    break;
                case R.id.wx_circle:
                    callSharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE, true);
                    break;
            }
            bottomShareDialog.dismiss();
        }
    };
    /**
     * These share values are set by handleData for types 1, 3 and 4, and stay null until a list
     * response has arrived.
     */
    private String shareCover;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String shareUrlWx;
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A completed share is reported to the server, and the success toast appears only
            // after that report succeeds.
            shareStatus();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getActivity(), share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    private void callSharePlatform(SHARE_MEDIA share_media, boolean isWx_url) {
        // The link is shareUrlWx when isWx_url is true, and null otherwise. Both callers pass
        // true.
        UMImage image = new UMImage(getActivity(), shareCover);
        String share_url = null;
        if (isWx_url) {
            share_url = shareUrlWx;
        }
        new ShareAction(getActivity()).setPlatform(share_media)//传入平台
                .withTitle(shareTitle)
                .withText(shareContent)//分享内容
                .withTargetUrl(share_url)//分享链接
                .setCallback(shareListener)//回调监听器
                .withMedia(image)
                .share();
    }

    private void shareStatus() {
        ShareNetManager.Instance.shareStatus(new BaseRequest(), new CallBack<BaseResponse>(getActivity()) {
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
        // Clears the bound view fields through the generated binder, after the base class has torn
        // down.
        ButterKnife.unbind(this);
    }

    /**
     * Serves views built ahead of time, one per recommended item, and adds and removes the same
     * instances as the pager pages through them.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        private List<View> photoViews;

        public ViewPagerAdapter() {
            initPhotoViews();
        }

        private void initPhotoViews() {
            { //多个viewpagerItem
                photoViews = new ArrayList<>();
                for (int i = 0; i < recommend_list.size(); i++) {
                    ViewPagerItem item = new ViewPagerItem(getActivity(), i);
                    photoViews.add(item);
                }
            }
        }

        @Override
        public int getCount() {
            return photoViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(photoViews.get(position));
            return photoViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(photoViews.get(position));
        }
    }

    private class ViewPagerItem extends LinearLayout {
        public ViewPagerItem(Context context, int position) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // The layout is inflated with this item as parent for layout params but not attached,
            // and is added at the end of the constructor.
            View view = inflater.inflate(R.layout.item_goods_top_detail, this, false);
            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.Layout_top);
            TextView title = (TextView) view.findViewById(R.id.goods_name_top);
            TextView describe = (TextView) view.findViewById(R.id.goods_describe_top);
            TextView current_price = (TextView) view.findViewById(R.id.current_price);
            TextView prime_price = (TextView) view.findViewById(R.id.prime_price);
            ImageView image_top = (ImageView) view.findViewById(R.id.image_top);
            // Fixes the item's size to screen width and width × 9/16. For example, 1080 gives 607,
            // since the division truncates.
            container.setLayoutParams(new LinearLayout.LayoutParams(RMApp.sWidth, RMApp.sWidth * 9 / 16));
            title.setText(recommend_list.get(position).name);
            describe.setText(recommend_list.get(position).substr);
            // A price field is filled only when it is present, so a missing discount leaves the
            // current price view with its layout text. The strike-through is applied in either
            // case.
            if (!ValidationUtils.isNullOrEmpty(recommend_list.get(position).discount)) {
                current_price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(recommend_list.get(position).discount)));
            }
            if (!ValidationUtils.isNullOrEmpty(recommend_list.get(position).price)) {
                prime_price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(recommend_list.get(position).price)));
            }
            Common.addStrike(prime_price);
            PicUtils.loadEQAvatar(getActivity(), recommend_list.get(position).cover, image_top);
            // The id is copied into a final local so the click listener opens the item's detail
            // page without reading recommend_list later.
            final int goods_id = recommend_list.get(position).goods_id;
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("goods_id", goods_id);
                    startActivity(intent);
                }
            });
            addView(view);
        }
    }
}
