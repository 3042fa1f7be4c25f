/*
 * Looks up HomeFragment's tab layout, pager and search icon in the source and stores each on the
 * target. findRequiredView fails with the quoted description when the layout lacks a view.
 * HomeFragment calls bind in onCreateView and unbind in onDestroyView, and unbind clears the three
 * fields.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

/**
 * Binds the header tabs, the pager and the search entry, whose click opens the search screen.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    // The debouncing listener drops repeated taps that arrive before the first one is handled, so
    // one tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mPager = null;
    target.mSearch = null;
  }
}
