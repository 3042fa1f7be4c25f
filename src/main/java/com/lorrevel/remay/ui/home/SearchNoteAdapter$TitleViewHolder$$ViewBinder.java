/*
 * Binds the title text, three cover images and clickable layout of a label row in
 * SearchNoteAdapter.TitleViewHolder, and clears them on unbind. Each view is required and cast to
 * the field's type, so an item_attention_label layout without one of these ids fails at bind time.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class SearchNoteAdapter$TitleViewHolder$$ViewBinder<T extends SearchNoteAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in the TitleViewHolder constructor with the inflated row as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view = finder.findRequiredView(source, R.id.label_layout, "field 'mLabellayout'");
    target.mLabellayout = finder.castView(view, R.id.label_layout, "field 'mLabellayout'");
  }

  /**
   * Drops the view references set in bind.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mLabellayout = null;
  }
}
