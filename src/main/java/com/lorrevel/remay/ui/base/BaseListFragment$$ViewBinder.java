/*
 * Copies the fragment's list, refresh and blank-state views from the inflated layout into
 * BaseListFragment's public fields by view id, and sets the same seven fields back to null on
 * unbind. Every lookup is optional, so a layout that lacks one of these ids leaves that field null
 * instead of failing, which is why the fragment checks these fields for null before using them.
 */
package com.lorrevel.remay.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.view.RecycleRefreshLayout;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; castView converts the found view to the field's
        // type and names the field in its error if the view has another type.
        View view;
        view = (View) finder.findOptionalView(source, R.id.common_blank_layout, null);
        target.mBlankLayout = (RelativeLayout) finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
        view = (View) finder.findOptionalView(source, R.id.recycler, null);
        target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = (View) finder.findOptionalView(source, R.id.list_container, null);
        target.mFrameLayout = (FrameLayout) finder.castView(view, R.id.list_container, "field 'mFrameLayout'");
        view = (View) finder.findOptionalView(source, R.id.refresh, null);
        target.mRefresh = (RecycleRefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
        view = (View) finder.findOptionalView(source, R.id.common_message, null);
        target.mMessage = (TextView) finder.castView(view, R.id.common_message, "field 'mMessage'");
        view = (View) finder.findOptionalView(source, R.id.common_icon, null);
        // mIcon is declared as a plain View, so it is assigned without a cast.
        target.mIcon = view;
        view = (View) finder.findOptionalView(source, R.id.common_retry, null);
        target.mRetry = (Button) finder.castView(view, R.id.common_retry, "field 'mRetry'");

    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the fragment's references to the destroyed view
        // hierarchy.
        target.mBlankLayout = null;
        target.mRecycler = null;
        target.mFrameLayout = null;
        target.mRefresh = null;
        target.mMessage = null;
        target.mIcon = null;
        target.mRetry = null;

    }
}
