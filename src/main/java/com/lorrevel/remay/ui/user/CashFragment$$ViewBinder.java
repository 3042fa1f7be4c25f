/*
 * Connects the cash fragment's layout to its fields and sends clicks to its handlers. bind looks
 * up each view by id on the source, casts it to the field's type and stores it on the target.
 * Three of the views also get a click listener that calls the matching handler. unbind clears all
 * six fields, so bind must run before the fragment reads them and unbind once the views are gone.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class CashFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.CashFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout missing
    // any of these ids stops bind instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.bankInfo, "field 'mBankInfo' and method 'setmBankInfo'");
    target.mBankInfo = finder.castView(view, R.id.bankInfo, "field 'mBankInfo'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmBankInfo();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.amount, "field 'mAmount'");
    view = (View) finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance, "field 'mBalance'");
    view = (View) finder.findRequiredView(source, R.id.cash_all, "field 'mCashAll' and method 'setmCashAll'");
    target.mCashAll = finder.castView(view, R.id.cash_all, "field 'mCashAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmCashAll();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cash, "field 'mCash' and method 'setmCash'");
    target.mCash = finder.castView(view, R.id.cash, "field 'mCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmCash();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cash_type_name, "field 'mCashTypeName'");
    target.mCashTypeName = finder.castView(view, R.id.cash_type_name, "field 'mCashTypeName'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed views be collected; a handler that runs after this
    // sees null views.
    target.mBankInfo = null;
    target.mAmount = null;
    target.mBalance = null;
    target.mCashAll = null;
    target.mCash = null;
    target.mCashTypeName = null;
  }
}
