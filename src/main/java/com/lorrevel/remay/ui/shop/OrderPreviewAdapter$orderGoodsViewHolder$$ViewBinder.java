/*
 * Fills an OrderPreviewAdapter goods holder from its inflated row and empties it on unbind. bind
 * resolves six ids in order. Each goes through findRequiredView, which fails with the quoted field
 * description if the row lacks that id, and then castView, which converts the view to the field's
 * declared type. unbind sets the same six fields back to null.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class OrderPreviewAdapter$orderGoodsViewHolder$$ViewBinder<T extends OrderPreviewAdapter.orderGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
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
        // price is the one view the gift row does not have; onBindViewHolder writes the discount
        // amount into it.
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.goods_layout, "field 'mGoodsLayout'");
        target.mGoodsLayout = finder.castView(view, R.id.goods_layout, "field 'mGoodsLayout'");
    }

    /**
     * Runs when the holder is released; any field left out here would keep holding its old view.
     */
    @Override
    public void unbind(T target) {
        target.mCover = null;
        target.mGoodsName = null;
        target.mPurposeName = null;
        target.mGoodsNum = null;
        target.mPrice = null;
        target.mGoodsLayout = null;
    }
}
