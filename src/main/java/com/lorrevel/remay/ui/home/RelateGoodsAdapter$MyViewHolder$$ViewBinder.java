/*
 * Connects RelateGoodsAdapter.MyViewHolder's fields to the views of a row. bind looks up each id
 * in source through the ButterKnife finder, casts the view to the field's type and stores it, and
 * unbind clears the same five fields. The quoted field names only label the error raised when a
 * required view is missing or has the wrong type.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class RelateGoodsAdapter$MyViewHolder$$ViewBinder<T extends RelateGoodsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
        target.mCartLayout = (RelativeLayout) finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
        view = (View) finder.findRequiredView(source, R.id.child_select, "field 'mChildSelect'");
        target.mChildSelect = (CheckBox) finder.castView(view, R.id.child_select, "field 'mChildSelect'");
        view = (View) finder.findRequiredView(source, R.id.cover, "field 'mCover'");
        target.mCover = (ImageView) finder.castView(view, R.id.cover, "field 'mCover'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
        view = (View) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = (TextView) finder.castView(view, R.id.price, "field 'mPrice'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.mCartLayout = null;
        target.mChildSelect = null;
        target.mCover = null;
        target.mName = null;
        target.mPrice = null;
    }
}
