/*
 * Copies the views from AttentionFragment's inflated layout into its bound fields, after the base
 * list binder has bound its own. On unbind it clears the same fields again.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;

import com.lorrevel.remay.R;

public class AttentionFragment$$ViewBinder<T extends com.lorrevel.remay.ui.home.AttentionFragment> extends com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails binding if an id is absent from the layout. All five ids must therefore
   * exist in common_page_list.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
    // mIcon is declared as a plain View, so no cast is needed.
    target.mIcon = view;
    view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  /**
   * Nulling the fields lets the fragment's network callbacks detect a destroyed view through
   * mRefresh == null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecycler = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mRefresh = null;
  }
}
