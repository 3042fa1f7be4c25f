/*
 * Connects each view field of a cart row holder to the view with the matching id in the row
 * layout, and clears those fields again. bind and unbind handle the same eleven fields, so a field
 * added to one needs the same line in the other.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.view.RadiusImageview;

public class CartAdapter$MyViewHolder$$ViewBinder<T extends CartAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair looks the view up by id in source, failing with the quoted field description if
    // the layout lacks it. It then casts the view to the field's declared type, and castView fails
    // the same way if the type does not match.
    View view;
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
    target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
    view = finder.findRequiredView(source, R.id.child_select, "field 'mChildSelect'");
    target.mChildSelect = finder.castView(view, R.id.child_select, "field 'mChildSelect'");
    view = finder.findRequiredView(source, R.id.cover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.type_name, "field 'mTypeName'");
    target.mTypeName = finder.castView(view, R.id.type_name, "field 'mTypeName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.subtract, "field 'mSubtract'");
    target.mSubtract = finder.castView(view, R.id.subtract, "field 'mSubtract'");
    view = finder.findRequiredView(source, R.id.operate_num, "field 'mOperateNum'");
    target.mOperateNum = finder.castView(view, R.id.operate_num, "field 'mOperateNum'");
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view = finder.findRequiredView(source, R.id.edit_num, "field 'mEditNum'");
    target.mEditNum = finder.castView(view, R.id.edit_num, "field 'mEditNum'");
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.num, "field 'mNum'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views, so bind must run again
    // before the fields are used.
    target.mCartLayout = null;
    target.mChildSelect = null;
    target.mCover = null;
    target.mName = null;
    target.mTypeName = null;
    target.mPrice = null;
    target.mSubtract = null;
    target.mOperateNum = null;
    target.mAdd = null;
    target.mEditNum = null;
    target.mNum = null;
  }
}
