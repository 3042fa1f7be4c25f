/*
 * Wires FeedBackFragment's views from its layout. bind looks up each required view by id and casts
 * it into the matching field on the target. The six category labels and the submit button also get
 * a click listener that forwards to target.onClick, which tells them apart by view id. The two
 * text inputs get fields only. unbind nulls every field that bind set, so it pairs with a
 * completed bind.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class FeedBackFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so the layout must contain all nine
   * ids; the message text names the field or method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping, "field 'mShopping' and method 'onClick'");
    target.mShopping = finder.castView(view, R.id.shopping, "field 'mShopping'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // click, so a quick double tap forwards only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view, so the fragment's switch on
        // getId() decides what happens.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logistics, "field 'mLogistics' and method 'onClick'");
    target.mLogistics = finder.castView(view, R.id.logistics, "field 'mLogistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service, "field 'mService' and method 'onClick'");
    target.mService = finder.castView(view, R.id.service, "field 'mService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon' and method 'onClick'");
    target.mCoupon = finder.castView(view, R.id.coupon, "field 'mCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_advice, "field 'mNewsAdvice' and method 'onClick'");
    target.mNewsAdvice = finder.castView(view, R.id.news_advice, "field 'mNewsAdvice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_advice, "field 'mOtherAdvice' and method 'onClick'");
    target.mOtherAdvice = finder.castView(view, R.id.other_advice, "field 'mOtherAdvice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ideas and contact_email get no listener; their text is read only when submit is pressed.
    view = finder.findRequiredView(source, R.id.ideas, "field 'mIdeas'");
    target.mIdeas = finder.castView(view, R.id.ideas, "field 'mIdeas'");
    view = finder.findRequiredView(source, R.id.contact_email, "field 'mContactEmail'");
    target.mContactEmail = finder.castView(view, R.id.contact_email, "field 'mContactEmail'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the nine references so the target holds no views once its hierarchy is gone; reading
   * them afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.mShopping = null;
    target.mLogistics = null;
    target.mService = null;
    target.mCoupon = null;
    target.mNewsAdvice = null;
    target.mOtherAdvice = null;
    target.mIdeas = null;
    target.mContactEmail = null;
    target.mSubmit = null;
  }
}
