/*
 * Binds LoginFragment's two login entries and its root layout. Taps on the third-party row go to
 * setmThirdLogin and taps on the phone entry go to onClick, both through debounced listeners.
 * Lookups are required and type-checked, so a missing id fails at bind time with the field's name;
 * unbind nulls only the three fields.
 */
package com.lorrevel.remay.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.third_login, "field 'mThirdLogin' and method 'setmThirdLogin'");
    target.mThirdLogin = (LinearLayout) finder.castView(view, R.id.third_login, "field 'mThirdLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmThirdLogin();
      }
    });
    // The root layout is bound to mFragmentLogin but gets no click listener.
    view = (View) finder.findRequiredView(source, R.id.fragment_login, "field 'mFragmentLogin'");
    target.mFragmentLogin = (LinearLayout) finder.castView(view, R.id.fragment_login, "field 'mFragmentLogin'");
    view = (View) finder.findRequiredView(source, R.id.phone_login, "field 'mPhoneLogin' and method 'onClick'");
    target.mPhoneLogin = (TextView) finder.castView(view, R.id.phone_login, "field 'mPhoneLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mThirdLogin = null;
    target.mFragmentLogin = null;
    target.mPhoneLogin = null;
  }
}
