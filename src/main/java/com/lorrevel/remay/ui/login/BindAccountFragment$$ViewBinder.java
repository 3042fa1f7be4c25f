/*
 * Binds the account-binding form's inputs and buttons to BindAccountFragment's fields and routes
 * taps on the code button and the submit button to authcode and onclick. Every lookup is required
 * and cast-checked, so a missing id or a wrong widget type fails at bind time with the field's
 * name. unbind nulls the fields but leaves the click listeners set on the views.
 */
package com.lorrevel.remay.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class BindAccountFragment$$ViewBinder<T extends BindAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = (EditText) finder.castView(view, R.id.account, "field 'mAccount'");
    view = (View) finder.findRequiredView(source, R.id.code, "field 'mCode'");
    target.mCode = (EditText) finder.castView(view, R.id.code, "field 'mCode'");
    view = (View) finder.findRequiredView(source, R.id.getNumber, "field 'mGetNumber' and method 'authcode'");
    target.mGetNumber = (Button) finder.castView(view, R.id.getNumber, "field 'mGetNumber'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not send
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authcode();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.set_pwd, "field 'mSetPwd'");
    target.mSetPwd = (EditText) finder.castView(view, R.id.set_pwd, "field 'mSetPwd'");
    view = (View) finder.findRequiredView(source, R.id.confirm_password, "field 'mConfirmPassword'");
    target.mConfirmPassword = (EditText) finder.castView(view, R.id.confirm_password, "field 'mConfirmPassword'");
    view = (View) finder.findRequiredView(source, R.id.register_form, "field 'mRegisterForm'");
    target.mRegisterForm = (LinearLayout) finder.castView(view, R.id.register_form, "field 'mRegisterForm'");
    view = (View) finder.findRequiredView(source, R.id.register_button, "field 'mRegisterButton' and method 'onclick'");
    target.mRegisterButton = (Button) finder.castView(view, R.id.register_button, "field 'mRegisterButton'");
    // The submit button gets the same debounced listener; it starts the verify-then-bind sequence
    // in the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Drops the field references once the view is gone; the fragment reaches this through
    // ButterKnife.unbind in onDestroyView.
    target.mAccount = null;
    target.mCode = null;
    target.mGetNumber = null;
    target.mSetPwd = null;
    target.mConfirmPassword = null;
    target.mRegisterForm = null;
    target.mRegisterButton = null;
  }
}
