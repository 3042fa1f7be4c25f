/*
 * Binds SelectBankFragment's own seven view fields from the common_page_list layout after the base
 * binder has run, and nulls them on unbind. Each view is required, so a missing id fails at bind
 * time with the quoted field name.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;

import com.lorrevel.remay.R;

public class SelectBankFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.SelectBankFragment> extends com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.common_icon, "field 'mcon'");
    // mcon is declared as a plain View, so it is stored without castView.
    target.mcon = view;
    view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    // castView checks the view against the field's type, so the layout's recycler must be a
    // RecyclerView or a failure names this field.
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    // The base binder clears its fields first; this fragment's own fields follow.
    super.unbind(target);

    target.mMessage = null;
    target.mcon = null;
    target.mRetry = null;
    target.mRecycler = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mRefresh = null;
  }
}
