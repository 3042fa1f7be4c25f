/*
 * Copies the views of one gift row into an OrderPreviewAdapter gift holder and clears them again.
 * bind looks up each of five view ids in the source row. findRequiredView fails with the quoted
 * field description if the row lacks an id, and castView converts the view to the field's declared
 * type. unbind nulls the same five fields, so the holder keeps no view references.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class OrderPreviewAdapter$orderGiftViewHolder$$ViewBinder<T extends OrderPreviewAdapter.orderGiftViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.cover, "field 'mCover'");
        target.mCover = finder.castView(view, R.id.cover, "field 'mCover'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
        target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
        view = finder.findRequiredView(source, R.id.purpose_name, "field 'mPurposeName'");
        target.mPurposeName = finder.castView(view, R.id.purpose_name, "field 'mPurposeName'");
        view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNum'");
        target.mGoodsNum = finder.castView(view, R.id.goods_num, "field 'mGoodsNum'");
        // gift_layout takes the place of the goods row's price and goods_layout views, so this
        // binder sets no price field.
        view = finder.findRequiredView(source, R.id.gift_layout, "field 'mGiftLayout'");
        target.mGiftLayout = finder.castView(view, R.id.gift_layout, "field 'mGiftLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mCover = null;
        target.mGoodsName = null;
        target.mPurposeName = null;
        target.mGoodsNum = null;
        target.mGiftLayout = null;
    }
}
