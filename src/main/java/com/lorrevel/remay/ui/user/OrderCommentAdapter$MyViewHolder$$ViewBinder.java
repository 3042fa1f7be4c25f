/*
 * Binds the eight views of an OrderCommentAdapter row holder, namely cover, name, type, price,
 * comment box and three photo slots, to their fields by id. It also sets them back to null. Each
 * lookup is required, so an item layout without one of these ids fails at bind time.
 * MyViewHolder's constructor triggers this binding through ButterKnife.bind.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class OrderCommentAdapter$MyViewHolder$$ViewBinder<T extends com.lorrevel.remay.ui.user.OrderCommentAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'mCover'");
    // castView converts the found view to the field's type, for example RadiusImageview for mCover
    // and EditText for mComment.
    target.mCover = finder.castView(view, R.id.cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.type_name, "field 'mTypeName'");
    target.mTypeName = finder.castView(view, R.id.type_name, "field 'mTypeName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.comment, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.comment, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
  }

  /**
   * Releases the row's view references.
   */
  @Override public void unbind(T target) {
    target.mCover = null;
    target.mName = null;
    target.mTypeName = null;
    target.mPrice = null;
    target.mComment = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
  }
}
