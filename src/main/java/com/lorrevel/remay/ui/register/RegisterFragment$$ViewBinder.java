/*
 * Connects RegisterFragment's view fields and click handlers to the views of its inflated layout
 * when ButterKnife.bind runs, and clears those fields on unbind. bind looks up each id, casts the
 * view to the field's widget type and stores it on the target. Three of the views also get
 * debouncing click listeners that call authcode, onclick and clause. unbind nulls the eight fields
 * but leaves the listeners attached to the views.
 */
package com.lorrevel.remay.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class RegisterFragment$$ViewBinder<T extends com.lorrevel.remay.ui.register.RegisterFragment>
  implements ButterKnife.ViewBinder<T>
{
  public RegisterFragment$$ViewBinder()
  {
  }

  /**
   * target is final so the anonymous listeners can capture it; they keep calling the fragment's
   * methods for as long as the views hold them.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the description string names the field in that error; castView likewise reports a view of
    // the wrong widget type.
    View view1 = (View)finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = ((EditText)finder.castView(view1, R.id.account, "field 'mAccount'"));
    View view2 = (View)finder.findRequiredView(source, R.id.code, "field 'mCode'");
    target.mCode = ((EditText)finder.castView(view2, R.id.code, "field 'mCode'"));
    View view3 = (View)finder.findRequiredView(source, R.id.getNumber, "field 'mGetNumber' and method 'authcode'");
    target.mGetNumber = ((Button)finder.castView(view3, R.id.getNumber, "field 'mGetNumber'"));
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // on the main thread, so a rapid double tap triggers only one authcode call.
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authcode();
      }
    });

    View view4 = (View)finder.findRequiredView(source, R.id.set_pwd, "field 'mSetPwd'");
    target.mSetPwd = ((EditText)finder.castView(view4, R.id.set_pwd, "field 'mSetPwd'"));
    View view5 = (View)finder.findRequiredView(source, R.id.confirm_password, "field 'mConfirmPassword'");
    target.mConfirmPassword = ((EditText)finder.castView(view5, R.id.confirm_password, "field 'mConfirmPassword'"));
    View view6 = (View)finder.findRequiredView(source, R.id.register_form, "field 'mRegisterForm'");
    target.mRegisterForm = ((LinearLayout)finder.castView(view6, R.id.register_form, "field 'mRegisterForm'"));
    // The register button routes to onclick, which validates the form and sends the registration
    // request.
    View view7 = (View)finder.findRequiredView(source, R.id.register_button, "field 'mRegisterButton' and method 'onclick'");
    target.mRegisterButton = ((Button)finder.castView(view7, R.id.register_button, "field 'mRegisterButton'"));
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });

    // The clause text routes to clause, which opens the service agreement page.
    View view8 = (View)finder.findRequiredView(source, R.id.clause_detail, "field 'mClauseDetail' and method 'clause'");
    target.mClauseDetail = ((TextView)finder.castView(view8, R.id.clause_detail, "field 'mClauseDetail'"));
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clause();
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    // Called through ButterKnife.unbind from RegisterFragment.onDestroyView, so the fragment stops
    // referencing views of a destroyed layout.
    target.mAccount = null;
    target.mCode = null;
    target.mGetNumber = null;
    target.mSetPwd = null;
    target.mConfirmPassword = null;
    target.mRegisterForm = null;
    target.mRegisterButton = null;
    target.mClauseDetail = null;
  }
}
