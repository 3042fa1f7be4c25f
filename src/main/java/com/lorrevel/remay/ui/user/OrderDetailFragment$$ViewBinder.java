/*
 * Puts the views of the order detail layout into an OrderDetailFragment and clears them again.
 * bind runs once per inflated view tree. For each of 31 ids it finds the view, casts it to the
 * type of the matching fragment field and stores it there. For the six payment-choice views (three
 * rows and three checkboxes) it also installs a click listener that forwards to the fragment's
 * onClick. unbind is the reverse step and only nulls those 31 fields, which the fragment reaches
 * through ButterKnife.bind and ButterKnife.unbind.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

/**
 * Sits in the fragment's package because it assigns the fragment's package-private view fields
 * directly. The bound T lets one binder serve OrderDetailFragment and its subclasses.
 */
public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind, and finder resolves ids within it. target
   * is final because the anonymous click listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view before it is cast into its field. The setOnClickListener calls
    // further down attach to this same object.
    View view;
    // findRequiredView fails with an exception that quotes the field when the id is absent from
    // the layout, so every id in this method must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.order_status_top, "field 'mOrderStatusTop'");
    // castView converts the view to the field's declared type by inference, here TextView. A
    // layout view of another class makes bind fail with the quoted description rather than with a
    // later ClassCastException.
    target.mOrderStatusTop = finder.castView(view, R.id.order_status_top, "field 'mOrderStatusTop'");
    view = finder.findRequiredView(source, R.id.order_sn_top, "field 'mOrderSnTop'");
    target.mOrderSnTop = finder.castView(view, R.id.order_sn_top, "field 'mOrderSnTop'");
    view = finder.findRequiredView(source, R.id.order_price_top, "field 'mOrderPriceTop'");
    target.mOrderPriceTop = finder.castView(view, R.id.order_price_top, "field 'mOrderPriceTop'");
    view = finder.findRequiredView(source, R.id.order_time_top, "field 'mOrderTimeTop'");
    target.mOrderTimeTop = finder.castView(view, R.id.order_time_top, "field 'mOrderTimeTop'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout'");
    target.mAddressLayout = finder.castView(view, R.id.address_layout, "field 'mAddressLayout'");
    view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSn'");
    target.mOrderSn = finder.castView(view, R.id.order_sn, "field 'mOrderSn'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.reduce_price, "field 'mReducePrice'");
    target.mReducePrice = finder.castView(view, R.id.reduce_price, "field 'mReducePrice'");
    view = finder.findRequiredView(source, R.id.carriage, "field 'mCarriage'");
    target.mCarriage = finder.castView(view, R.id.carriage, "field 'mCarriage'");
    view = finder.findRequiredView(source, R.id.coupon_price, "field 'mCouponPrice'");
    target.mCouponPrice = finder.castView(view, R.id.coupon_price, "field 'mCouponPrice'");
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout'");
    target.mCouponLayout = finder.castView(view, R.id.coupon_layout, "field 'mCouponLayout'");
    view = finder.findRequiredView(source, R.id.calculate, "field 'mCalculate'");
    target.mCalculate = finder.castView(view, R.id.calculate, "field 'mCalculate'");
    view = finder.findRequiredView(source, R.id.alipay_text, "field 'mAlipayText'");
    target.mAlipayText = finder.castView(view, R.id.alipay_text, "field 'mAlipayText'");
    // The description names both the field and onClick because this view feeds both. It only
    // appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.alipay_ck, "field 'mAlipayCk' and method 'onClick'");
    target.mAlipayCk = finder.castView(view, R.id.alipay_ck, "field 'mAlipayCk'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap reaches onClick once. The view passed through
    // lets onClick tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Each payment method has a row and a checkbox, and both route to the same onClick, so tapping
    // either one selects that method.
    view = finder.findRequiredView(source, R.id.alipay_cl, "field 'mAlipayCl' and method 'onClick'");
    target.mAlipayCl = finder.castView(view, R.id.alipay_cl, "field 'mAlipayCl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_text, "field 'mWechatText'");
    target.mWechatText = finder.castView(view, R.id.wechat_text, "field 'mWechatText'");
    view = finder.findRequiredView(source, R.id.wechat_ck, "field 'mWechatCk' and method 'onClick'");
    target.mWechatCk = finder.castView(view, R.id.wechat_ck, "field 'mWechatCk'");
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
    view = finder.findRequiredView(source, R.id.union_text, "field 'mUnionText'");
    target.mUnionText = finder.castView(view, R.id.union_text, "field 'mUnionText'");
    view = finder.findRequiredView(source, R.id.union_ck, "field 'mUnionCk' and method 'onClick'");
    target.mUnionCk = finder.castView(view, R.id.union_ck, "field 'mUnionCk'");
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
    // The three bottom buttons and the sale button get no listeners here. The fragment assigns
    // their click handlers at run time according to the order status.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.left_btn, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.middle_btn, "field 'mMiddleBtn'");
    target.mMiddleBtn = finder.castView(view, R.id.middle_btn, "field 'mMiddleBtn'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.right_btn, "field 'mRightBtn'");
    // The fragment inflates one item row per goods entry and per gift into this container.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.pay_way, "field 'mPayWay'");
    target.mPayWay = finder.castView(view, R.id.pay_way, "field 'mPayWay'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'mPayLayout'");
    target.mPayLayout = finder.castView(view, R.id.pay_layout, "field 'mPayLayout'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.pay_title, "field 'mPayTitle'");
    target.mPayTitle = finder.castView(view, R.id.pay_title, "field 'mPayTitle'");
    view = finder.findRequiredView(source, R.id.sale_btn, "field 'mSaleBtn'");
    target.mSaleBtn = finder.castView(view, R.id.sale_btn, "field 'mSaleBtn'");
  }

  /**
   * Only the fragment's references are cleared, so it stops holding the destroyed view tree.
   * Listeners already set on the views stay attached to those views.
   */
  @Override public void unbind(T target) {
    target.mOrderStatusTop = null;
    target.mOrderSnTop = null;
    target.mOrderPriceTop = null;
    target.mOrderTimeTop = null;
    target.mAddress = null;
    target.mAddressLayout = null;
    target.mOrderSn = null;
    target.mOrderStatus = null;
    target.mReducePrice = null;
    target.mCarriage = null;
    target.mCouponPrice = null;
    target.mCouponLayout = null;
    target.mCalculate = null;
    target.mAlipayText = null;
    target.mAlipayCk = null;
    target.mAlipayCl = null;
    target.mWechatText = null;
    target.mWechatCk = null;
    target.mWechatCl = null;
    target.mUnionText = null;
    target.mUnionCk = null;
    target.mUnionCl = null;
    target.mLeftBtn = null;
    target.mMiddleBtn = null;
    target.mRightBtn = null;
    target.mContainer = null;
    target.mPayWay = null;
    target.mPayLayout = null;
    target.mIcon = null;
    target.mPayTitle = null;
    target.mSaleBtn = null;
  }
}
