/*
 * Connects the twelve widgets of a GiftDetailFragment to its fields and clears them again. bind
 * looks up each view by resource id under the given source and casts it to the field's type.
 * unbind nulls the same twelve fields, so the fragment keeps no references to views after they are
 * torn down.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class GiftDetailFragment$$ViewBinder<T extends GiftDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is the description it reports. A layout missing any of these ids therefore stops
    // binding at that lookup.
    view = finder.findRequiredView(source, R.id.slider, "field 'mSlider'");
    // castView converts the found View to the declared type of the target field, so a layout
    // element of an incompatible class fails here.
    target.mSlider = finder.castView(view, R.id.slider, "field 'mSlider'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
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
  }

  /**
   * Mirrors bind field for field. A field added to bind without a matching line here would keep
   * its view after unbind.
   */
  @Override public void unbind(T target) {
    target.mSlider = null;
    target.mIndicator = null;
    target.mContainer = null;
    target.mName = null;
    target.mPrice = null;
    target.mSpec = null;
    target.mEffect = null;
    target.mGuarantee = null;
    target.mSuit = null;
    target.mSkin = null;
    target.mGoodsSnInter = null;
    target.mDetail = null;
  }
}
