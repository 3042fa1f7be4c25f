/*
 * Binds the three views of a board tile (cover image, name text and clickable container) into the
 * holder's fields and nulls them on unbind. Each lookup fails if its id is missing from the item
 * layout.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class NewGoodsAdapter$NewGoodsViewHolder$$ViewBinder<T extends NewGoodsAdapter.NewGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  }

  @Override public void unbind(T target) {
    target.mCover = null;
    target.mName = null;
    target.mLayout = null;
  }
}
