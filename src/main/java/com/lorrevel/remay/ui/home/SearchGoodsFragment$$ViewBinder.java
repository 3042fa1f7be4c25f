/*
 * Attaches the goods search fragment's view fields to views in its inflated layout and detaches
 * them again. bind first lets the base list binder fill the shared list fields. It then looks up
 * each required view by id, casts it to the field's type and stores it on the target. The three
 * sort controls also get a click listener that forwards to the target's onClick, and unbind clears
 * every field set here after the base clears its own.
 */
package com.lorrevel.remay.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;
import com.lorrevel.remay.view.RecycleRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class SearchGoodsFragment$$ViewBinder<T extends com.lorrevel.remay.ui.home.SearchGoodsFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the field and method for the error Butter Knife raises when the
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.sales_s, "field 'mSalesS' and method 'onClick'");
    target.mSalesS = finder.castView(view, R.id.sales_s, "field 'mSalesS'");
    // Butter Knife's debouncing listener drops clicks that arrive in rapid succession, so a quick
    // double tap does not send two sort requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.news_s, "field 'mNewsS' and method 'onClick'");
    target.mNewsS = finder.castView(view, R.id.news_s, "field 'mNewsS'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.price_s, "field 'mPriceS' and method 'onClick'");
    target.mPriceS = finder.castView(view, R.id.price_s, "field 'mPriceS'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
    // mIcon is declared as a plain View, so no cast is needed.
    target.mIcon = view;
    view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The fragment's mRefresh == null checks detect these nulled fields once its view is gone.
    target.mSalesS = null;
    target.mNewsS = null;
    target.mPriceS = null;
    target.mRecycler = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mRefresh = null;
  }
}
