/*
 * Binds the one image of ShopAdapter's flash-sale title row into TitleSeckillViewHolder and clears
 * it in unbind; ShopAdapter binds no data to this row, so the image shows whatever the layout
 * supplies.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class ShopAdapter$TitleSeckillViewHolder$$ViewBinder<T extends ShopAdapter.TitleSeckillViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.seckilling_image, "field 'mSeckillingImage'");
        target.mSeckillingImage = finder.castView(view, R.id.seckilling_image, "field 'mSeckillingImage'");
    }

    @Override
    public void unbind(T target) {
        target.mSeckillingImage = null;
    }
}
