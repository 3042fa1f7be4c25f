/*
 * Copies the guide screen's views into FirstStartActivity's fields and sends clicks on the
 * register and login entries to its register and login methods. bind runs once over the inflated
 * source: it looks up each id, fails with the quoted field name when a view is missing, and casts
 * it to the field's type. unbind nulls the same five fields so the activity stops holding the
 * views.
 */
package com.lorrevel.remay.ui.start;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

/**
 * Binds the guide pager, its indicator and the two entries of the last page, and wires the
 * entries to login and register.
 */
public class FirstStartActivity$$ViewBinder<T extends FirstStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_pager, "field 'mGuidePager'");
    target.mGuidePager = finder.castView(view, R.id.guide_pager, "field 'mGuidePager'");
    view = finder.findRequiredView(source, R.id.guide_indicator, "field 'mGuideIndicator'");
    target.mGuideIndicator = finder.castView(view, R.id.guide_indicator, "field 'mGuideIndicator'");
    view = finder.findRequiredView(source, R.id.guide_buttons, "field 'mGuideButtons'");
    target.mGuideButtons = finder.castView(view, R.id.guide_buttons, "field 'mGuideButtons'");
    // This view feeds both a field and a click handler, so the lookup message names both.
    view = finder.findRequiredView(source, R.id.guide_register, "field 'mGuideRegister' and method 'register'");
    target.mGuideRegister = finder.castView(view, R.id.guide_register, "field 'mGuideRegister'");
    // The debouncing listener drops a second tap that comes before the first has been handled, so
    // a quick double tap does not start the screens twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.guide_login, "field 'mGuideLogin' and method 'login'");
    target.mGuideLogin = finder.castView(view, R.id.guide_login, "field 'mGuideLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  /**
   * Clears exactly the fields bind set; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mGuidePager = null;
    target.mGuideIndicator = null;
    target.mGuideButtons = null;
    target.mGuideRegister = null;
    target.mGuideLogin = null;
  }
}
