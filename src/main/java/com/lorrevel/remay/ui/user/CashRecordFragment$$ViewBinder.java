/*
 * Binds the record list fragment's views after the base list binder has bound its own. bind calls
 * the parent first, then looks up each required view by id and casts it to the field's type. The
 * icon is the exception: it is stored as a plain View. unbind also defers to the parent first,
 * then nulls the same seven fields. The fragment's setUIState and handleData read these fields, so
 * they work only between bind and unbind.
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

public class CashRecordFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.CashRecordFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the fields that the base list fragment declares, so both levels are set
    // before any subclass field.
    super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    view = (View) finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
    // The icon field is declared as View, so it needs no cast.
    target.mIcon = view;
    view = (View) finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = (View) finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
    view = (View) finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Clearing runs parent first, as bind does, so after unbind neither level holds a view.
    super.unbind(target);
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mRecycler = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mRefresh = null;
  }
}
