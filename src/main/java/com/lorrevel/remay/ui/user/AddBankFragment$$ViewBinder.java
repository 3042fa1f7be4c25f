/*
 * Binds AddBankFragment's five view fields from the inflated layout and wires up its clicks. bind
 * looks up each required view by id and casts it into the matching field. For the add button, the
 * bank name and the province views it also attaches a debouncing click listener that forwards to
 * setmAdd or onClick. unbind clears all five fields, so the fragment holds no views after its view
 * is destroyed.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class AddBankFragment$$ViewBinder<T extends AddBankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'setmAdd'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setmAdd();
      }
    });
    // bank_name and provice_name forward to the same onClick, which branches on the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName' and method 'onClick'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_card, "field 'mNumberCard'");
    target.mNumberCard = finder.castView(view, R.id.number_card, "field 'mNumberCard'");
    view = finder.findRequiredView(source, R.id.provice_name, "field 'mProviceName' and method 'onClick'");
    target.mProviceName = finder.castView(view, R.id.provice_name, "field 'mProviceName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brank_name, "field 'mBrankName'");
    target.mBrankName = finder.castView(view, R.id.brank_name, "field 'mBrankName'");
  }

  @Override public void unbind(T target) {
    target.mAdd = null;
    target.mBankName = null;
    target.mNumberCard = null;
    target.mProviceName = null;
    target.mBrankName = null;
  }
}
