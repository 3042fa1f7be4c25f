/*
 * Generated ButterKnife binder for the region picker. After the base binder runs, it finds the
 * province and city labels, the list and the blank-page message, icon and retry views by id and
 * stores them in the fragment. It also wires taps on the two labels to the fragment methods that
 * step back a level, and unbind clears the same fields.
 */
package com.lorrevel.remay.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;

public class RegionFragment$$ViewBinder<T extends RegionFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.region_province, "field 'mRegionProvince' and method 'cancleExpandProvince'");
    target.mRegionProvince = finder.castView(view, R.id.region_province, "field 'mRegionProvince'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still pending, so
    // a quick double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancleExpandProvince();
      }
    });
    view = finder.findRequiredView(source, R.id.region_city, "field 'mRegionCity' and method 'cancleExpandCity'");
    target.mRegionCity = finder.castView(view, R.id.region_city, "field 'mRegionCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancleExpandCity();
      }
    });
    // The region_area list is stored in the field named mRecycler.
    view = finder.findRequiredView(source, R.id.region_area, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.region_area, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.common_icon, "field 'mCommonIcon'");
    target.mCommonIcon = view;
    view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listeners stay attached to the views themselves.
    target.mRegionProvince = null;
    target.mRegionCity = null;
    target.mRecycler = null;
    target.mMessage = null;
    target.mCommonIcon = null;
    target.mRetry = null;
  }
}
