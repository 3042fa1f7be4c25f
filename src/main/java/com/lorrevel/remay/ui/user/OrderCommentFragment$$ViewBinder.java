/*
 * Wires an OrderCommentFragment to its inflated layout. bind runs the parent binder first, then
 * finds each required view by id, casts it to the field's type and stores it on the fragment. It
 * also makes a tap on the complete_comment view call setmCompleteComment. unbind also runs the
 * parent first, then nulls the same fields, so views can be reached only between the two calls.
 */
package com.lorrevel.remay.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;
import com.lorrevel.remay.view.RecycleRefreshLayout;

public class OrderCommentFragment$$ViewBinder<T extends OrderCommentFragment>
    extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    // mcon is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.common_icon, "field 'mcon'");
    target.mcon = view;
    view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.complete_comment, "field 'mCompleteComment' and method 'setmCompleteComment'");
    target.mCompleteComment = finder.castView(view, R.id.complete_comment, "field 'mCompleteComment'");
    // The debouncing listener drops taps that come too close together, so one quick double tap
    // does not start setmCompleteComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.setmCompleteComment();
      }
    });
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView reaches this method, which releases the
   * destroyed view tree.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecycler = null;
    target.mMessage = null;
    target.mcon = null;
    target.mRetry = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mRefresh = null;
    target.mCompleteComment = null;
  }
}
