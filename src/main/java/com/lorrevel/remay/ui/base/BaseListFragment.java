/*
 * Base for paged list screens: pull-to-refresh and load-more callbacks both lead to one abstract
 * loadData, with the page to fetch kept in the shared page field. A refresh or a retry resets page
 * to 1 before loading, while load-more advances it by one first, so a subclass's loadData reads
 * page after it has been set. The views are bound by ButterKnife and may be null when a layout
 * lacks them.
 */
package com.lorrevel.remay.ui.base;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseListFragment extends BaseFragment implements BasePageListAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerLoadNextListener.OnLoadNextListener {

    /**
     * 狀態顯示
     */
    public static final int NULL = 0;
    public static final int SEARCH = 1;
    public static final int ERROR = 2;
    public static final int NORMAL = 3;
    public static final int CUSTOM = 4;
    public static final int LOADING = 5;
    public static final int COMPLETE = 6;

    @Nullable
    @Bind(R.id.recycler)
    public RecyclerView mRecycler;

    @Nullable
    @Bind(R.id.list_container)
    public FrameLayout mFrameLayout;

    @Nullable
    @Bind(R.id.refresh)
    public RecycleRefreshLayout mRefresh;

    @Nullable
    @Bind(R.id.common_message)
    public TextView mMessage;

    @Nullable
    @Bind(R.id.common_icon)
    public View mIcon;

    @Nullable
    @Bind(R.id.common_retry)
    public Button mRetry;

    @Nullable
    @Bind(R.id.common_blank_layout)
    public RelativeLayout mBlankLayout;

    /**
     * The page to request next; it starts at 1, and within this class only loadFirst and
     * onLoadNext change it.
     */
    public int page = 1;

    public final int number = 11;

    @Override
    public void initView() {
        // mRefresh is null when the layout has no refresh id, so the listener is attached only
        // when the view exists.
        if (mRefresh != null) {
            mRefresh.setOnRefreshListener(this);
        }
    }

    protected boolean isRefreshing() {
        return (mRefresh == null) ? false : mRefresh.isRefreshing();
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        loadFirst();
    }

    @Override
    public void onLoadNext() {
        // 上拉加载
        page++;
        // Example: after two load-more calls starting from the first page, page is 3 when loadData
        // runs.
        loadData();
    }

    public void loadFirst() {
        page = 1;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass call sets every bound view field back to null.
        ButterKnife.unbind(this);
    }

    /**
     * The state after a failed load: ERROR shows the blank layout when no rows are shown yet;
     * otherwise COMPLETE ends the loading footer and keeps the rows.
     */
    protected int failedLoadState(BasePageListAdapter<?> adapter) {
        // Example: with no rows in the adapter a failure yields ERROR (2); with 20 rows already
        // shown it yields COMPLETE (6).
        return adapter.getData().isEmpty() ? ERROR : COMPLETE;
    }

    public abstract void loadData();

    /**
     * 監聽
     */
    public View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the retry button's id is handled, and clicks from any other view do nothing;
            // the reload from page 1 starts first and the blank layout is then hidden, if it
            // exists.
            switch (v.getId()) {
                case R.id.common_retry:
                    onRefresh();
                    if(mBlankLayout != null) {
                        mBlankLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Source retention means this annotation is dropped at compile time and has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface interfaceType {
    }


}
