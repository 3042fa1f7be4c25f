/*
 * Binds the three views of a ShopAdapter sales row (banner image, goods container and more-all
 * button) into ShopSalesViewHolder and clears them in unbind; binding fails, naming the quoted
 * field, when an id is missing.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class ShopAdapter$ShopSalesViewHolder$$ViewBinder<T extends ShopAdapter.ShopSalesViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activiy_image, "field 'mActiviyImage'");
        target.mActiviyImage = finder.castView(view, R.id.activiy_image, "field 'mActiviyImage'");
        // container_layout is also looked up by the flash-sale binder, but each search is limited
        // to its own row's source, so the ids do not collide.
        view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainerLayout'");
        target.mContainerLayout = finder.castView(view, R.id.container_layout, "field 'mContainerLayout'");
        view = finder.findRequiredView(source, R.id.more_all, "field 'mMoreAll'");
        target.mMoreAll = finder.castView(view, R.id.more_all, "field 'mMoreAll'");
    }

    @Override
    public void unbind(T target) {
        target.mActiviyImage = null;
        target.mContainerLayout = null;
        target.mMoreAll = null;
    }
}
