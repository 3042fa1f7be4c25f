/*
 * Connects the certification form's views to the fragment through ButterKnife. bind finds each
 * required view by id in source and casts it into the matching field. The birthday and submit
 * views also get a click listener that calls setbirth and setmInput. unbind clears the same six
 * fields, so the fragment no longer holds those views. bind must run before any of these fields is
 * read.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class CertifiedFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.CertifiedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if source has no view with this id, so a
    // layout without it breaks binding at once.
    view = finder.findRequiredView(source, R.id.real_name, "field 'mRealName'");
    target.mRealName = finder.castView(view, R.id.real_name, "field 'mRealName'");
    view = finder.findRequiredView(source, R.id.wechat_acc, "field 'mWechatAcc'");
    target.mWechatAcc = finder.castView(view, R.id.wechat_acc, "field 'mWechatAcc'");
    view = finder.findRequiredView(source, R.id.identity, "field 'mIdentity'");
    target.mIdentity = finder.castView(view, R.id.identity, "field 'mIdentity'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'setbirth'");
    target.mBirthday = finder.castView(view, R.id.birthday, "field 'mBirthday'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setbirth();
      }
    });
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.input, "field 'mInput' and method 'setmInput'");
    target.mInput = finder.castView(view, R.id.input, "field 'mInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmInput();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.mRealName = null;
    target.mWechatAcc = null;
    target.mIdentity = null;
    target.mBirthday = null;
    target.mSex = null;
    target.mInput = null;
  }
}
