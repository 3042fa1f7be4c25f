/*
 * Binds the seven address-form views of EditAddressFragment to its fields, sends clicks from four
 * of them to the fragment's onClick, and clears those fields again on unbind. bind must run
 * against the inflated layout before the fragment reads any of these fields. unbind is its
 * counterpart for when the view is torn down.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class EditAddressFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.EditAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent, so
    // every id used here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.consignee_name, "field 'mConsigneeName'");
    target.mConsigneeName = (EditText) finder.castView(view, R.id.consignee_name, "field 'mConsigneeName'");
    view = finder.findRequiredView(source, R.id.contact_way, "field 'mContactWay'");
    target.mContactWay = (EditText) finder.castView(view, R.id.contact_way, "field 'mContactWay'");
    view = finder.findRequiredView(source, R.id.region, "field 'mRegion' and method 'onClick'");
    target.mRegion = (TextView) finder.castView(view, R.id.region, "field 'mRegion'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap sends one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = (EditText) finder.castView(view, R.id.address, "field 'mAddress'");
    // The checkbox and the row around it share one onClick, where either of them flips the default
    // flag.
    view = finder.findRequiredView(source, R.id.select_check, "field 'mSelectCheck' and method 'onClick'");
    target.mSelectCheck = (CheckBox) finder.castView(view, R.id.select_check, "field 'mSelectCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.default_address, "field 'mDefaultAddress' and method 'onClick'");
    target.mDefaultAddress = (LinearLayout) finder.castView(view, R.id.default_address, "field 'mDefaultAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = (Button) finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mConsigneeName = null;
    target.mContactWay = null;
    target.mRegion = null;
    target.mAddress = null;
    target.mSelectCheck = null;
    target.mDefaultAddress = null;
    target.mConfirm = null;
  }
}
