/*
 * Connects LoginPhoneFragment's fields to views of its inflated layout by id and routes two taps:
 * the forgotten-password text calls resetPwd and the login button calls login. unbind clears the
 * same six fields, and the fragment's ButterKnife.bind and ButterKnife.unbind calls reach these
 * methods.
 */
package com.lorrevel.remay.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class LoginPhoneFragment$$ViewBinder<T extends LoginPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // quoted field name appears in the error.
    view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.login_form, "field 'mLoginForm'");
    target.mLoginForm = finder.castView(view, R.id.login_form, "field 'mLoginForm'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'mForgetPwd' and method 'resetPwd'");
    target.mForgetPwd = finder.castView(view, R.id.forget_pwd, "field 'mForgetPwd'");
    // The listener goes on the view just found, before the variable is reused; the debouncing base
    // class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.resetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'login'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_login, "field 'mFragmentLogin'");
    target.mFragmentLogin = finder.castView(view, R.id.fragment_login, "field 'mFragmentLogin'");
  }

  /**
   * Clears every reference set in bind, so the fragment keeps no views once its own view is gone.
   */
  @Override public void unbind(T target) {
    target.mAccount = null;
    target.mPassword = null;
    target.mLoginForm = null;
    target.mForgetPwd = null;
    target.mLogin = null;
    target.mFragmentLogin = null;
  }
}
