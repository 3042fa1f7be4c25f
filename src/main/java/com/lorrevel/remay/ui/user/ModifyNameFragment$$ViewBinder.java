/*
 * Looks up the nick_name view in the source and stores it in the target's mNickName, then clears
 * it again in unbind; the lookup throws if the layout lacks that id.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class ModifyNameFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.ModifyNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
  }

  @Override public void unbind(T target) {
    target.mNickName = null;
  }
}
