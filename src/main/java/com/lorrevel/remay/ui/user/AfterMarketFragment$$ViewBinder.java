/*
 * Wires AfterMarketFragment's view fields to the views in its layout and releases them again. bind
 * looks up each id with findRequiredView, casts the view to the field's type and stores it on the
 * target. The description string names the field, so a missing id or a wrong type reports which
 * field failed. The submit view also gets a DebouncingOnClickListener that forwards to
 * target.onClick, which suppresses rapid repeat taps. unbind nulls the same ten fields, and
 * AfterMarketFragment triggers it through ButterKnife.unbind in onDestroyView.
 */
package com.lorrevel.remay.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class AfterMarketFragment$$ViewBinder<T extends AfterMarketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, so every
    // field below is non-null after bind.
    view = finder.findRequiredView(source, R.id.check_name, "field 'mCheckName'");
    target.mCheckName = finder.castView(view, R.id.check_name, "field 'mCheckName'");
    view = finder.findRequiredView(source, R.id.check_type, "field 'mCheckType'");
    target.mCheckType = finder.castView(view, R.id.check_type, "field 'mCheckType'");
    view = finder.findRequiredView(source, R.id.type_layout1, "field 'mTypeLayout1'");
    target.mTypeLayout1 = finder.castView(view, R.id.type_layout1, "field 'mTypeLayout1'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.reason_choose, "field 'mReasonChoose'");
    target.mReasonChoose = finder.castView(view, R.id.reason_choose, "field 'mReasonChoose'");
    view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.input_amount, "field 'mInputAmount'");
    target.mInputAmount = finder.castView(view, R.id.input_amount, "field 'mInputAmount'");
    view = finder.findRequiredView(source, R.id.input_note, "field 'mInputNote'");
    target.mInputNote = finder.castView(view, R.id.input_note, "field 'mInputNote'");
    view = finder.findRequiredView(source, R.id.recycler_pic, "field 'mRecyclerPic'");
    target.mRecyclerPic = finder.castView(view, R.id.recycler_pic, "field 'mRecyclerPic'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping every view reference lets the destroyed view hierarchy be collected while the
    // fragment instance lives on.
    target.mCheckName = null;
    target.mCheckType = null;
    target.mTypeLayout1 = null;
    target.mSpinner = null;
    target.mReasonChoose = null;
    target.mAccount = null;
    target.mInputAmount = null;
    target.mInputNote = null;
    target.mRecyclerPic = null;
    target.mSubmit = null;
  }
}
