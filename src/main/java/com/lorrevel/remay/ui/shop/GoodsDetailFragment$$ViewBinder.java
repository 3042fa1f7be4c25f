/*
 * Wires a GoodsDetailFragment to its inflated layout. bind looks up each annotated view by
 * resource id in source, casts it to the type of its field and stores it on the target. It also
 * attaches click listeners that forward to the fragment's handler methods. unbind later sets every
 * field bind filled back to null. The fragment reaches bind through ButterKnife.bind in
 * onCreateView and reaches unbind through ButterKnife.unbind in onDestroyView.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

/**
 * The type parameter lets the same binder serve the fragment or a subclass of it. Every write goes
 * straight to a field of the target, so those fields cannot be private for this class to compile.
 */
public class GoodsDetailFragment$$ViewBinder<T extends com.lorrevel.remay.ui.shop.GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Bindings run in the order written. The first id missing from source makes findRequiredView
   * throw, so a layout that lacks any of these views fails here instead of later through a null
   * field. source is the fragment's root view, and finder performs the lookups on it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below must run before the
    // next findRequiredView overwrites it.
    View view;
    // The quoted description names the field and, where there is one, the handler method; it
    // appears only in the error message when the view is absent.
    view = finder.findRequiredView(source, R.id.slider, "field 'mSlider'");
    // castView checks the found view against the field's declared type, here SliderLayout, and
    // fails with the same description if the types do not match.
    target.mSlider = finder.castView(view, R.id.slider, "field 'mSlider'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'mGoodName'");
    target.mGoodName = finder.castView(view, R.id.good_name, "field 'mGoodName'");
    view = finder.findRequiredView(source, R.id.current_price, "field 'mCurrentPrice'");
    target.mCurrentPrice = finder.castView(view, R.id.current_price, "field 'mCurrentPrice'");
    view = finder.findRequiredView(source, R.id.prime_price, "field 'mPrimePrice'");
    target.mPrimePrice = finder.castView(view, R.id.prime_price, "field 'mPrimePrice'");
    view = finder.findRequiredView(source, R.id.exp_explain, "field 'mExpExplain'");
    target.mExpExplain = finder.castView(view, R.id.exp_explain, "field 'mExpExplain'");
    view = finder.findRequiredView(source, R.id.postage_explain, "field 'mPostageExplain'");
    target.mPostageExplain = finder.castView(view, R.id.postage_explain, "field 'mPostageExplain'");
    view = finder.findRequiredView(source, R.id.activity_layout, "field 'mActivityLayout'");
    target.mActivityLayout = finder.castView(view, R.id.activity_layout, "field 'mActivityLayout'");
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.name1, "field 'mName1'");
    target.mName1 = finder.castView(view, R.id.name1, "field 'mName1'");
    view = finder.findRequiredView(source, R.id.current_price1, "field 'mCurrentPrice1'");
    target.mCurrentPrice1 = finder.castView(view, R.id.current_price1, "field 'mCurrentPrice1'");
    view = finder.findRequiredView(source, R.id.prime_price1, "field 'mPrimePrice1'");
    target.mPrimePrice1 = finder.castView(view, R.id.prime_price1, "field 'mPrimePrice1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.name2, "field 'mName2'");
    target.mName2 = finder.castView(view, R.id.name2, "field 'mName2'");
    view = finder.findRequiredView(source, R.id.current_price2, "field 'mCurrentPrice2'");
    target.mCurrentPrice2 = finder.castView(view, R.id.current_price2, "field 'mCurrentPrice2'");
    view = finder.findRequiredView(source, R.id.prime_price2, "field 'mPrimePrice2'");
    target.mPrimePrice2 = finder.castView(view, R.id.prime_price2, "field 'mPrimePrice2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view = finder.findRequiredView(source, R.id.name3, "field 'mName3'");
    target.mName3 = finder.castView(view, R.id.name3, "field 'mName3'");
    view = finder.findRequiredView(source, R.id.current_price3, "field 'mCurrentPrice3'");
    target.mCurrentPrice3 = finder.castView(view, R.id.current_price3, "field 'mCurrentPrice3'");
    view = finder.findRequiredView(source, R.id.prime_price3, "field 'mPrimePrice3'");
    target.mPrimePrice3 = finder.castView(view, R.id.prime_price3, "field 'mPrimePrice3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view = finder.findRequiredView(source, R.id.name4, "field 'mName4'");
    target.mName4 = finder.castView(view, R.id.name4, "field 'mName4'");
    view = finder.findRequiredView(source, R.id.current_price4, "field 'mCurrentPrice4'");
    target.mCurrentPrice4 = finder.castView(view, R.id.current_price4, "field 'mCurrentPrice4'");
    view = finder.findRequiredView(source, R.id.prime_price4, "field 'mPrimePrice4'");
    target.mPrimePrice4 = finder.castView(view, R.id.prime_price4, "field 'mPrimePrice4'");
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'mDetailLayout'");
    target.mDetailLayout = finder.castView(view, R.id.detail_layout, "field 'mDetailLayout'");
    view = finder.findRequiredView(source, R.id.Layout_buy, "field 'mLayoutBuy'");
    target.mLayoutBuy = finder.castView(view, R.id.Layout_buy, "field 'mLayoutBuy'");
    // A description that also names a method marks a view that is both stored in its field and
    // given a click listener.
    view = finder.findRequiredView(source, R.id.all_comment, "field 'mAllComment' and method 'onClick'");
    target.mAllComment = finder.castView(view, R.id.all_comment, "field 'mAllComment'");
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick, so a quick double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view; passing it through lets the shared onClick choose its action
          // by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = finder.castView(view, R.id.spec, "field 'mSpec'");
    view = finder.findRequiredView(source, R.id.effect, "field 'mEffect'");
    target.mEffect = finder.castView(view, R.id.effect, "field 'mEffect'");
    view = finder.findRequiredView(source, R.id.guarantee, "field 'mGuarantee'");
    target.mGuarantee = finder.castView(view, R.id.guarantee, "field 'mGuarantee'");
    view = finder.findRequiredView(source, R.id.suit, "field 'mSuit'");
    target.mSuit = finder.castView(view, R.id.suit, "field 'mSuit'");
    view = finder.findRequiredView(source, R.id.skin, "field 'mSkin'");
    target.mSkin = finder.castView(view, R.id.skin, "field 'mSkin'");
    view = finder.findRequiredView(source, R.id.goods_sn_inter, "field 'mGoodsSnInter'");
    target.mGoodsSnInter = finder.castView(view, R.id.goods_sn_inter, "field 'mGoodsSnInter'");
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = finder.castView(view, R.id.detail, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'mPhotoLayout'");
    target.mPhotoLayout = finder.castView(view, R.id.photo_layout, "field 'mPhotoLayout'");
    view = finder.findRequiredView(source, R.id.get_coupon, "field 'mGetCoupon' and method 'onClick'");
    target.mGetCoupon = finder.castView(view, R.id.get_coupon, "field 'mGetCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The four recommended-goods tiles all call setmRelateGoods, which uses the id of the clicked
    // view to pick goods_id1 to goods_id4.
    view = finder.findRequiredView(source, R.id.revert_layout1, "field 'mRevertLayout1' and method 'setmRelateGoods'");
    target.mRevertLayout1 = finder.castView(view, R.id.revert_layout1, "field 'mRevertLayout1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setmRelateGoods(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.revert_layout2, "field 'mRevertLayout2' and method 'setmRelateGoods'");
    target.mRevertLayout2 = finder.castView(view, R.id.revert_layout2, "field 'mRevertLayout2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setmRelateGoods(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.revert_layout3, "field 'mRevertLayout3' and method 'setmRelateGoods'");
    target.mRevertLayout3 = finder.castView(view, R.id.revert_layout3, "field 'mRevertLayout3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setmRelateGoods(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.revert_layout4, "field 'mRevertLayout4' and method 'setmRelateGoods'");
    target.mRevertLayout4 = finder.castView(view, R.id.revert_layout4, "field 'mRevertLayout4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setmRelateGoods(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_now, "field 'mBuyNow' and method 'onClick'");
    target.mBuyNow = finder.castView(view, R.id.buy_now, "field 'mBuyNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_cart, "field 'mGoCart' and method 'onClick'");
    target.mGoCart = finder.castView(view, R.id.go_cart, "field 'mGoCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // collect is bound to two handlers, so one listener calls both in order: onClick first, which
    // has no case for this id and does nothing, then setmCollect, which toggles the favourite
    // state.
    view = finder.findRequiredView(source, R.id.collect, "field 'mCollect', method 'onClick', and method 'setmCollect'");
    target.mCollect = finder.castView(view, R.id.collect, "field 'mCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
          target.setmCollect();
        }
      });
    view = finder.findRequiredView(source, R.id.add_cart, "field 'mAddCart' and method 'onClick'");
    target.mAddCart = finder.castView(view, R.id.add_cart, "field 'mAddCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title1, "field 'mTitle1'");
    target.mTitle1 = finder.castView(view, R.id.title1, "field 'mTitle1'");
    // The description names onClick, but the listener calls the no-argument overload, which opens
    // the customer-service page; the one-argument onClick is never reached from this view.
    view = finder.findRequiredView(source, R.id.service, "field 'mService' and method 'onClick'");
    target.mService = finder.castView(view, R.id.service, "field 'mService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    // This is the last binding. The view's visibility and text are set later by the fragment's
    // cart-count request, not here.
    view = finder.findRequiredView(source, R.id.cart_num, "field 'mCartNum'");
    target.mCartNum = finder.castView(view, R.id.cart_num, "field 'mCartNum'");
  }

  /**
   * Sets each field that bind assigned back to null, in the same order. It does not remove the
   * click listeners, which stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Every field that bind assigns has a matching line here. A binding added above also needs its
    // null here, or the fragment keeps a reference to the old view.
    target.mSlider = null;
    target.mIndicator = null;
    target.mContainer = null;
    target.mGoodName = null;
    target.mCurrentPrice = null;
    target.mPrimePrice = null;
    target.mExpExplain = null;
    target.mPostageExplain = null;
    target.mActivityLayout = null;
    target.mImage1 = null;
    target.mName1 = null;
    target.mCurrentPrice1 = null;
    target.mPrimePrice1 = null;
    target.mImage2 = null;
    target.mName2 = null;
    target.mCurrentPrice2 = null;
    target.mPrimePrice2 = null;
    target.mImage3 = null;
    target.mName3 = null;
    target.mCurrentPrice3 = null;
    target.mPrimePrice3 = null;
    target.mImage4 = null;
    target.mName4 = null;
    target.mCurrentPrice4 = null;
    target.mPrimePrice4 = null;
    target.mDetailLayout = null;
    target.mLayoutBuy = null;
    target.mAllComment = null;
    target.mSpec = null;
    target.mEffect = null;
    target.mGuarantee = null;
    target.mSuit = null;
    target.mSkin = null;
    target.mGoodsSnInter = null;
    target.mDetail = null;
    target.mPhotoLayout = null;
    target.mGetCoupon = null;
    target.mRevertLayout1 = null;
    target.mRevertLayout2 = null;
    target.mRevertLayout3 = null;
    target.mRevertLayout4 = null;
    target.mBuyNow = null;
    target.mGoCart = null;
    target.mCollect = null;
    target.mAddCart = null;
    target.mTitle1 = null;
    target.mService = null;
    target.mCartNum = null;
  }
}
