/*
 * Fills BaseTabActivity's tab layout and pager fields from the source after the parent binder has
 * bound its own fields, and unbind clears both levels in the same order.
 */
package com.lorrevel.remay.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class BaseTabActivity$$ViewBinder<T extends BaseTabActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Binds base class fields first, then the tabs and the pager.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent fields bind first, so a missing parent view fails before these two lookups run.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mPager = null;
  }
}
