/*
 * Looks up the signature view in the source and stores it in the target's mSignature, then clears
 * it in unbind; the lookup throws when the layout lacks the id.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class ModifySignatureFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.ModifySignatureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signature, "field 'mSignature'");
    target.mSignature = finder.castView(view, R.id.signature, "field 'mSignature'");
  }

  @Override public void unbind(T target) {
    target.mSignature = null;
  }
}
