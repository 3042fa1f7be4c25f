/*
 * Connects SearchFansFragment's search box and its three sort headers to the fragment, after the
 * base list views are bound. bind finds each view in source, stores it in the target field and
 * attaches a listener that forwards the event to target.onEditorAction or target.onClick. unbind
 * lets the base binder clear its fields first, then nulls these four. ButterKnife.bind in
 * onCreateView runs bind, and ButterKnife.unbind in onDestroyView runs unbind.
 */
package com.lorrevel.remay.ui.user;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;

public class SearchFansFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.SearchFansFragment> extends com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base class fields are bound before this class's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a missing
    // view shows up at bind time rather than later.
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch' and method 'onEditorAction'");
    target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
          TextView p0,
          int p1,
          KeyEvent p2
        ) {
          // The fragment's return value is passed straight back, and its onEditorAction returns
          // true on every path, so every editor action is consumed.
          return target.onEditorAction(p0, p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.attention_time, "field 'mAttentionTime' and method 'onClick'");
    target.mAttentionTime = finder.castView(view, R.id.attention_time, "field 'mAttentionTime'");
    // DebouncingOnClickListener ignores clicks, on this or any other debounced view, until a
    // posted task re-enables it, so a quick double tap on a header is less likely to flip the sort
    // twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fans_num, "field 'mFansNum' and method 'onClick'");
    target.mFansNum = finder.castView(view, R.id.fans_num, "field 'mFansNum'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_added, "field 'mTotalAdded' and method 'onClick'");
    target.mTotalAdded = finder.castView(view, R.id.total_added, "field 'mTotalAdded'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are dropped; the listeners set in bind stay on the views.
    target.mEditSearch = null;
    target.mAttentionTime = null;
    target.mFansNum = null;
    target.mTotalAdded = null;
  }
}
