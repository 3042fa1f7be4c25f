/*
 * Binds nine views of FansOrderFragment: the two total labels, the shared blank-state message,
 * icon and retry button, and the recycler, its container, the refresh layout and the blank layout.
 * No click listeners are added here. unbind clears the same nine fields.
 */
package com.lorrevel.remay.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;
import com.lorrevel.remay.view.RecycleRefreshLayout;

public class FansOrderFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.FansOrderFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields declared on BaseListFragment are bound before
    // these; unbind likewise calls super before clearing.
    super.bind(finder, target, source);
    View view;
    // Each required lookup fails with the quoted field name when its id is missing, so the
    // inflated fragment_fans_order layout must contain all nine ids.
    view = finder.findRequiredView(source, R.id.reward_undefined, "field 'mRewardUndefined'");
    target.mRewardUndefined = (TextView) finder.castView(view, R.id.reward_undefined, "field 'mRewardUndefined'");
    view = finder.findRequiredView(source, R.id.fans_sales, "field 'mFansSales'");
    target.mFansSales = (TextView) finder.castView(view, R.id.fans_sales, "field 'mFansSales'");
    view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = (TextView) finder.castView(view, R.id.common_message, "field 'mMessage'");
    // mIcon is kept as a plain View, so no cast is needed.
    target.mIcon = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = (Button) finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = (FrameLayout) finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (RecycleRefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = (RelativeLayout) finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRewardUndefined = null;
    target.mFansSales = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mRecycler = null;
    target.mListContainer = null;
    target.mRefresh = null;
    target.mBlankLayout = null;
  }
}
