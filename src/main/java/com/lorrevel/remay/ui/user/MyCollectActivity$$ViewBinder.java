package com.lorrevel.remay.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseActivity$$ViewBinder;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Binds base class fields first, then each view here. findRequiredView fails, naming the quoted
   * field, if the id is absent from the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
  }

  /**
   * Nulls the bound views after the base unbind, so the activity stops holding references to them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mPager = null;
  }
}
