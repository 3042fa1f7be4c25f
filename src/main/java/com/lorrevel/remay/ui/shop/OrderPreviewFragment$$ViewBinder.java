/*
 * Copies each view of the order preview layout into the matching fragment field and wires click
 * handlers that call back into the fragment. The parent binder runs first in both directions, so
 * the base list fragment's own fields are handled before these. bind runs when the fragment calls
 * ButterKnife.bind after inflating its layout. unbind, reached through ButterKnife.unbind, sets
 * every field that bind assigned back to null. Each lookup is required: ButterKnife throws if an
 * id is absent from the layout, and puts the quoted field description in the message.
 */
package com.lorrevel.remay.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;

public class OrderPreviewFragment$$ViewBinder<T extends OrderPreviewFragment> extends BaseListFragment$$ViewBinder<T> {
  /**
   * Looks up each id in source, which is the inflated root view, and casts the result to the
   * field's declared type. The cast fails if the layout uses a different widget class for that id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    // The description names both the field and the method because this one view both fills a field
    // and receives a click listener.
    view = finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'setmAddress'");
    target.mAddressLayout = finder.castView(view, R.id.address_layout, "field 'mAddressLayout'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on the address row calls setmAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setmAddress();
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
    view = finder.findRequiredView(source, R.id.reduce_price, "field 'mReducePrice'");
    target.mReducePrice = finder.castView(view, R.id.reduce_price, "field 'mReducePrice'");
    view = finder.findRequiredView(source, R.id.carriage, "field 'mCarriage'");
    target.mCarriage = finder.castView(view, R.id.carriage, "field 'mCarriage'");
    view = finder.findRequiredView(source, R.id.coupon_num, "field 'mCouponNum'");
    target.mCouponNum = finder.castView(view, R.id.coupon_num, "field 'mCouponNum'");
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout' and method 'setmCouponLayout'");
    target.mCouponLayout = finder.castView(view, R.id.coupon_layout, "field 'mCouponLayout'");
    // Opens the coupon picker through the fragment. Debouncing keeps a double tap from starting
    // two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setmCouponLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.calculate, "field 'mCalculate'");
    target.mCalculate = finder.castView(view, R.id.calculate, "field 'mCalculate'");
    // All six payment views, the three method rows and their three checkboxes, forward to the
    // single onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.alipay_cl, "field 'mAlipayCl' and method 'onClick'");
    target.mAlipayCl = finder.castView(view, R.id.alipay_cl, "field 'mAlipayCl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_cl, "field 'mWechatCl' and method 'onClick'");
    target.mWechatCl = finder.castView(view, R.id.wechat_cl, "field 'mWechatCl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.union_cl, "field 'mUnionCl' and method 'onClick'");
    target.mUnionCl = finder.castView(view, R.id.union_cl, "field 'mUnionCl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNum'");
    target.mGoodsNum = finder.castView(view, R.id.goods_num, "field 'mGoodsNum'");
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.create_order, "field 'mCreateOrder' and method 'setmCreateOrder'");
    target.mCreateOrder = finder.castView(view, R.id.create_order, "field 'mCreateOrder'");
    // Debouncing matters most here: each extra click would otherwise send another order-create
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setmCreateOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_text, "field 'mAlipayText'");
    target.mAlipayText = finder.castView(view, R.id.alipay_text, "field 'mAlipayText'");
    view = finder.findRequiredView(source, R.id.wechat_text, "field 'mWechatText'");
    target.mWechatText = finder.castView(view, R.id.wechat_text, "field 'mWechatText'");
    view = finder.findRequiredView(source, R.id.union_text, "field 'mUnionText'");
    target.mUnionText = finder.castView(view, R.id.union_text, "field 'mUnionText'");
    view = finder.findRequiredView(source, R.id.reduce_layout, "field 'mReduceLayout'");
    target.mReduceLayout = finder.castView(view, R.id.reduce_layout, "field 'mReduceLayout'");
    // The checkboxes get their own listeners, so tapping the box itself also runs the shared
    // payment selection logic.
    view = finder.findRequiredView(source, R.id.alipay_ck, "field 'mAlipayCk' and method 'onClick'");
    target.mAlipayCk = finder.castView(view, R.id.alipay_ck, "field 'mAlipayCk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_ck, "field 'mWechatCk' and method 'onClick'");
    target.mWechatCk = finder.castView(view, R.id.wechat_ck, "field 'mWechatCk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.union_ck, "field 'mUnionCk' and method 'onClick'");
    target.mUnionCk = finder.castView(view, R.id.union_ck, "field 'mUnionCk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.order_layout, "field 'mOrderLayout'");
    target.mOrderLayout = finder.castView(view, R.id.order_layout, "field 'mOrderLayout'");
  }

  /**
   * Nulling the fields after the parent's unbind keeps the fragment from holding destroyed views.
   * The click listeners stay attached to those views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAddress = null;
    target.mAddressLayout = null;
    target.mRecycler = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mReducePrice = null;
    target.mCarriage = null;
    target.mCouponNum = null;
    target.mCouponLayout = null;
    target.mCalculate = null;
    target.mAlipayCl = null;
    target.mWechatCl = null;
    target.mUnionCl = null;
    target.mGoodsNum = null;
    target.mTotal = null;
    target.mCreateOrder = null;
    target.mAlipayText = null;
    target.mWechatText = null;
    target.mUnionText = null;
    target.mReduceLayout = null;
    target.mAlipayCk = null;
    target.mWechatCk = null;
    target.mUnionCk = null;
    target.mOrderLayout = null;
  }
}
