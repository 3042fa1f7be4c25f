/*
 * Generated ButterKnife binder. After the base binder has run, it finds the record screen's
 * spinners, list, refresh layout and blank-page views by id and stores them in the fragment's
 * fields. It sets those fields back to null on unbind.
 */
package com.lorrevel.remay.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;
import com.lorrevel.remay.view.RecycleRefreshLayout;

public class RecordDetailFragment$$ViewBinder<T extends RecordDetailFragment> extends BaseListFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the layout lacks the id, and
   * castView converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.spinner1, "field 'mSpinner1'");
    target.mSpinner1 = finder.castView(view, R.id.spinner1, "field 'mSpinner1'");
    view = finder.findRequiredView(source, R.id.spinner2, "field 'mSpinner2'");
    target.mSpinner2 = finder.castView(view, R.id.spinner2, "field 'mSpinner2'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
    // mIcon is declared as a plain View, so no cast is needed.
    target.mIcon = view;
    view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  /**
   * The base unbind runs first, then every field set in bind is cleared; the fragment's network
   * callbacks return early once mRefresh is null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mSpinner1 = null;
    target.mSpinner2 = null;
    target.mRecycler = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mRefresh = null;
  }
}
