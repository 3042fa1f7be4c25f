/*
 * Looks up each view that RelateGoodsFragment uses by its layout id and stores it in the matching
 * field, after the base list binder has done its own lookups. unbind clears the same fields again.
 * Every lookup is required, so a layout lacking any of these ids fails during bind instead of
 * leaving a null field.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class RelateGoodsFragment$$ViewBinder<T extends com.lorrevel.remay.ui.home.RelateGoodsFragment> extends com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base-class lookups run first, against the same source view, before the nine lookups
    // below.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
    // mIcon is declared as a plain View, so the found view is stored without a cast.
    target.mIcon = view;
    view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.all_select, "field 'mAllSelect'");
    target.mAllSelect = finder.castView(view, R.id.all_select, "field 'mAllSelect'");
    view = finder.findRequiredView(source, R.id.add_car, "field 'mAddCar'");
    target.mAddCar = finder.castView(view, R.id.add_car, "field 'mAddCar'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment object
    // lives on. RelateGoodsFragment.onDestroyView reaches this through ButterKnife.unbind, and its
    // callbacks test mRefresh for null afterwards.
    super.unbind(target);

    target.mRecycler = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mRefresh = null;
    target.mAllSelect = null;
    target.mAddCar = null;
  }
}
