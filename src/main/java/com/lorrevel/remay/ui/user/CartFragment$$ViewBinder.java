/*
 * Connects CartFragment's view fields to the views in its inflated layout and clears them again.
 * bind first lets the BaseListFragment binder handle the base class's views. It then looks up each
 * cart view by id, casts it to the field's type and stores it on the fragment. The coupon view
 * also gets a click listener that calls onClick. unbind clears the base fields first and then sets
 * every cart field back to null, so the fields are only usable between bind and unbind.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class CartFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.CartFragment> extends com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, so every id used here must
    // exist in the layout passed in as source.
    view = finder.findRequiredView(source, R.id.get_coupon, "field 'mGetCoupon' and method 'onClick'");
    target.mGetCoupon = finder.castView(view, R.id.get_coupon, "field 'mGetCoupon'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a fast double tap does not call onClick twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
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
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.operate, "field 'mOperate'");
    target.mOperate = finder.castView(view, R.id.operate, "field 'mOperate'");
    view = finder.findRequiredView(source, R.id.cart_bottom, "field 'mCartBottom'");
    target.mCartBottom = finder.castView(view, R.id.cart_bottom, "field 'mCartBottom'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mGetCoupon = null;
    target.mRecycler = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mRefresh = null;
    target.mAllSelect = null;
    target.mTotalPrice = null;
    target.mOperate = null;
    target.mCartBottom = null;
  }
}
