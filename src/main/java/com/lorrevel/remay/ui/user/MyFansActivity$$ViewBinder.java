/*
 * Looks up the MyFansActivity tab layout, pager, back and search views by id and assigns them to
 * its fields after the base class binds its own, then sets them to null again on unbind.
 */
package com.lorrevel.remay.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseActivity$$ViewBinder;

public class MyFansActivity$$ViewBinder<T extends MyFansActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing, naming the field in its message.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
  }

  @Override public void unbind(T target) {
    // Base fields are released first, then these four.
    super.unbind(target);

    target.mTabLayout = null;
    target.mPager = null;
    target.mBack = null;
    target.mSearch = null;
  }
}
