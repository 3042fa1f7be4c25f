/*
 * Links ResetFragment's four fields to views of its layout by id and routes two taps: the get-code
 * button calls setAcquireCode and the next button calls setNext. unbind nulls the same four
 * fields.
 */
package com.lorrevel.remay.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class ResetFragment$$ViewBinder<T extends ResetFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // quoted field name appears in the error.
    view = finder.findRequiredView(source, R.id.input_moblie, "field 'inputMoblie'");
    target.inputMoblie = finder.castView(view, R.id.input_moblie, "field 'inputMoblie'");
    view = finder.findRequiredView(source, R.id.acquire_code, "field 'acquireCode' and method 'setAcquireCode'");
    target.acquireCode = finder.castView(view, R.id.acquire_code, "field 'acquireCode'");
    // The debouncing listener drops rapid repeat taps, which helps keep a double tap from sending
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.setAcquireCode();
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'setNext'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.setNext();
      }
    });
    view = finder.findRequiredView(source, R.id.auth_code, "field 'mauthcode'");
    target.mauthcode = finder.castView(view, R.id.auth_code, "field 'mauthcode'");
  }

  @Override public void unbind(T target) {
    target.inputMoblie = null;
    target.acquireCode = null;
    target.next = null;
    target.mauthcode = null;
  }
}
