/*
 * Connects CashDetailFragment's four view fields to the views in its layout and clears them in
 * unbind. Each view is found by id and cast to its field's type, and a missing id throws. The
 * finish button also gets a debouncing click listener that calls the fragment's onClick. There is
 * no base binder to call, so bind and unbind handle only these four fields.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class CashDetailFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.CashDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.bankInfo, "field 'mBankInfo'");
    target.mBankInfo = finder.castView(view, R.id.bankInfo, "field 'mBankInfo'");
    view = finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.amount, "field 'mAmount'");
    view = finder.findRequiredView(source, R.id.finish, "field 'mFinish' and method 'onClick'");
    target.mFinish = finder.castView(view, R.id.finish, "field 'mFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.account_name, "field 'mAccountName'");
    target.mAccountName = finder.castView(view, R.id.account_name, "field 'mAccountName'");
  }

  @Override public void unbind(T target) {

    target.mBankInfo = null;
    target.mAmount = null;
    target.mFinish = null;
    target.mAccountName = null;
  }
}
