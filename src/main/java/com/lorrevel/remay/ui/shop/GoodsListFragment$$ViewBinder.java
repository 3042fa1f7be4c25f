/*
 * Connects the goods-list screen's layout views and click handlers to a GoodsListFragment once its
 * root view exists, then releases them again. The base-class binder runs first in both directions,
 * so the inherited list fields are handled before the ones declared here. bind looks up each view
 * by id in the source and casts it to the field's type. Seven of the views also get a click
 * listener, and each of those listeners forwards to the fragment's single onClick method. unbind
 * clears every field this class set.
 */
package com.lorrevel.remay.ui.shop;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;
import com.lorrevel.remay.view.CircleIndicator;
import com.lorrevel.remay.view.MyScrollView;

/**
 * T is bound to GoodsListFragment so the package-visible fields and onClick of that fragment can
 * be written and called directly.
 */
public class GoodsListFragment$$ViewBinder<T extends GoodsListFragment> extends BaseListFragment$$ViewBinder<T> {
  /**
   * The source is the inflated root view the fragment passes to ButterKnife.bind, and the finder
   * resolves ids inside it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time when the id is absent from the layout. The quoted text
    // names the field, and the method where there is one, in that error, so a layout without any
    // of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
    // mIcon is declared as a plain View, so it is stored without a cast.
    target.mIcon = view;
    view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry' and method 'onClick'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap on retry does not start
    // two loads. Every listener here passes the tapped view on, which lets onClick tell the
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
    view = finder.findRequiredView(source, R.id.select_layout2, "field 'mSelectLayout2'");
    target.mSelectLayout2 = finder.castView(view, R.id.select_layout2, "field 'mSelectLayout2'");
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'mParentLayout'");
    target.mParentLayout = finder.castView(view, R.id.parent_layout, "field 'mParentLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.select_layout1, "field 'mSelectLayout1'");
    target.mSelectLayout1 = finder.castView(view, R.id.select_layout1, "field 'mSelectLayout1'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    // The sort buttons come in two copies, the in-list ones here and the "_top" ones below, and
    // all of them go to the same onClick.
    view = finder.findRequiredView(source, R.id.sales_s, "field 'mSalesS' and method 'onClick'");
    target.mSalesS = finder.castView(view, R.id.sales_s, "field 'mSalesS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_s, "field 'mNewsS' and method 'onClick'");
    target.mNewsS = finder.castView(view, R.id.news_s, "field 'mNewsS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_s, "field 'mPriceS' and method 'onClick'");
    target.mPriceS = finder.castView(view, R.id.price_s, "field 'mPriceS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_s_top, "field 'mSalesSTop' and method 'onClick'");
    target.mSalesSTop = finder.castView(view, R.id.sales_s_top, "field 'mSalesSTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_s_top, "field 'mNewsSTop' and method 'onClick'");
    target.mNewsSTop = finder.castView(view, R.id.news_s_top, "field 'mNewsSTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_s_top, "field 'mPriceSTop' and method 'onClick'");
    target.mPriceSTop = finder.castView(view, R.id.price_s_top, "field 'mPriceSTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.view_layout, "field 'mViewLayout'");
    target.mViewLayout = finder.castView(view, R.id.view_layout, "field 'mViewLayout'");
  }

  /**
   * Runs after the fragment's view is destroyed, with the base class cleared first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the fragment's references to the destroyed view tree. The click
    // listeners stay attached to those views.
    target.mRecycler = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mBlankLayout = null;
    target.mSelectLayout2 = null;
    target.mParentLayout = null;
    target.mScrollView = null;
    target.mViewPager = null;
    target.mSelectLayout1 = null;
    target.mListContainer = null;
    target.mSalesS = null;
    target.mNewsS = null;
    target.mPriceS = null;
    target.mSalesSTop = null;
    target.mNewsSTop = null;
    target.mPriceSTop = null;
    target.mIndicator = null;
    target.mViewLayout = null;
  }
}
