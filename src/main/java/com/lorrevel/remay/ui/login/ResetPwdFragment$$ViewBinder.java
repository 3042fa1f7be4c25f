/*
 * Binds ResetPwdFragment's two password fields and its confirm button by id, and sends taps on the
 * button to setTrueBtn through a debouncing listener. A missing id or a view of another type fails
 * at bind time, with the quoted field name in the error.
 */
package com.lorrevel.remay.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class ResetPwdFragment$$ViewBinder<T extends ResetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_pwd_set, "field 'newPwdSet'");
    target.newPwdSet = finder.castView(view, R.id.new_pwd_set, "field 'newPwdSet'");
    view = finder.findRequiredView(source, R.id.pwd_true, "field 'pwdTrue'");
    target.pwdTrue = finder.castView(view, R.id.pwd_true, "field 'pwdTrue'");
    view = finder.findRequiredView(source, R.id.true_btn, "field 'trueBtn' and method 'setTrueBtn'");
    target.trueBtn = finder.castView(view, R.id.true_btn, "field 'trueBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.setTrueBtn();
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView, and nulls all three bound fields.
   */
  @Override public void unbind(T target) {
    target.newPwdSet = null;
    target.pwdTrue = null;
    target.trueBtn = null;
  }
}
