/*
 * Looks up the five unread-count text views in the source and stores them on the target. It then
 * gives each of the five row layouts its own debounced click listener, which passes the clicked
 * view to target.onClick so that method can switch on the view's id. bind must run before
 * MessageFragment touches the counts. unbind nulls the count fields, and loadNum checks
 * mCommunityNum to skip answers that arrive after the view is gone.
 */
package com.lorrevel.remay.ui.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

/**
 * Binds the five unread counts and wires the five rows to onClick, which opens the matching
 * message screen.
 */
public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the layout lacks the id, so all five counts
    // and all five rows must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.community_num, "field 'mCommunityNum'");
    target.mCommunityNum = finder.castView(view, R.id.community_num, "field 'mCommunityNum'");
    view = finder.findRequiredView(source, R.id.mall_num, "field 'mMallNum'");
    target.mMallNum = finder.castView(view, R.id.mall_num, "field 'mMallNum'");
    view = finder.findRequiredView(source, R.id.wechater_num, "field 'mWechaterNum'");
    target.mWechaterNum = finder.castView(view, R.id.wechater_num, "field 'mWechaterNum'");
    view = finder.findRequiredView(source, R.id.system_num, "field 'mSystemNum'");
    target.mSystemNum = finder.castView(view, R.id.system_num, "field 'mSystemNum'");
    view = finder.findRequiredView(source, R.id.point_num, "field 'mPointNum'");
    target.mPointNum = finder.castView(view, R.id.point_num, "field 'mPointNum'");
    // The rows have no field; only their clicks are bound.
    view = finder.findRequiredView(source, R.id.community_layout, "method 'onClick'");
    // The clicked view is forwarded as it is, so onClick tells the five rows apart only by their
    // ids. The debouncing base drops a repeat tap that comes before the first is handled, which
    // keeps one tap from starting a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechater_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.point_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five count fields are cleared, and the row listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.mCommunityNum = null;
    target.mMallNum = null;
    target.mWechaterNum = null;
    target.mSystemNum = null;
    target.mPointNum = null;
  }
}
