/*
 * Fills AllSortGoodsFragment's list, hint text, side letter bar and list container from the
 * inflated view by id, and clears them on unbind. There is no parent binder, so these four fields
 * are the whole binding. findRequiredView fails if the layout lacks any of these ids and names the
 * field in its message.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.view.MyLetterView;

public class AllSortGoodsFragment$$ViewBinder<T extends AllSortGoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_brands, "field 'mListbrands'");
        target.mListbrands = finder.castView(view, R.id.list_brands, "field 'mListbrands'");
        view = finder.findRequiredView(source, R.id.dialog, "field 'mDialog'");
        target.mDialog = finder.castView(view, R.id.dialog, "field 'mDialog'");
        view = finder.findRequiredView(source, R.id.right_letter, "field 'mRightLetter'");
        target.mRightLetter = finder.castView(view, R.id.right_letter, "field 'mRightLetter'");
        view = finder.findRequiredView(source, R.id.layout_list, "field 'mLayoutList'");
        target.mLayoutList = finder.castView(view, R.id.layout_list, "field 'mLayoutList'");
    }

    @Override
    public void unbind(T target) {
        // Nulling mRightLetter and mListbrands is what the fragment's success callback checks so
        // it can skip work once its view is gone.
        target.mListbrands = null;
        target.mDialog = null;
        target.mRightLetter = null;
        target.mLayoutList = null;
    }
}
