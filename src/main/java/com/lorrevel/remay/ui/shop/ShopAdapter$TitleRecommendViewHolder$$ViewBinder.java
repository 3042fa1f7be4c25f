/*
 * Binds the recommend image and the title text of ShopAdapter's recommend-title row into
 * TitleRecommendViewHolder and clears both in unbind; a missing id or a wrong widget type fails
 * with the quoted field name.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class ShopAdapter$TitleRecommendViewHolder$$ViewBinder<T extends ShopAdapter.TitleRecommendViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recommend_image, "field 'mRecommendImage'");
        target.mRecommendImage = finder.castView(view, R.id.recommend_image, "field 'mRecommendImage'");
        // R.id.title is resolved only inside this row, so the same id in other rows binds
        // separately.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mRecommendImage = null;
        target.mTitle = null;
    }
}
