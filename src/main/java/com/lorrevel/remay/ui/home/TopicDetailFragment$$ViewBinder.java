/*
 * Wires the views of a TopicDetailFragment's layout into its fields through ButterKnife's Finder,
 * after the BaseListFragment binder has set the base fields, and clears the same fields again on
 * unbind. Each lookup is required, so a layout without one of these ids fails during bind instead
 * of leaving a null field behind.
 */
package com.lorrevel.remay.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;
import com.lorrevel.remay.view.RecycleRefreshLayout;

public class TopicDetailFragment$$ViewBinder<T extends TopicDetailFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base list fields are in place before this subclass's own
    // fields; unbind keeps the same order.
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
    target.mTopLayout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'mTopLayout'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = (View) finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = (TextView) finder.castView(view, R.id.common_message, "field 'mMessage'");
    // mIcon is declared as a plain View, so it is assigned without castView; every other field
    // goes through castView, so a view of the wrong widget type fails with the quoted field name.
    view = (View) finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
    target.mIcon = view;
    view = (View) finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = (Button) finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = (View) finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = (RelativeLayout) finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
    view = (View) finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = (FrameLayout) finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (RecycleRefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after the parent unbinds drops the references to the destroyed view tree;
    // TopicDetailFragment's network callbacks test mRefresh for null to detect this state.
    super.unbind(target);

    target.mTopLayout = null;
    target.mRecycler = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mRefresh = null;
  }
}
