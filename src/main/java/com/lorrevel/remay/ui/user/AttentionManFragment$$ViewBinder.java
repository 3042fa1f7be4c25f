/*
 * Binds and clears the seven view fields of an AttentionManFragment. bind calls the superclass
 * first, then resolves each id with findRequiredView, which throws if the id is missing, and casts
 * the result to the field type with castView. unbind calls the superclass and nulls the same seven
 * fields, which the fragment's network callbacks check through mRefresh before touching views.
 */
package com.lorrevel.remay.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;
import com.lorrevel.remay.view.RecycleRefreshLayout;

public class AttentionManFragment$$ViewBinder<T extends AttentionManFragment> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Superclass fields are bound before this class's own.
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = (View) finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
        target.mMessage = (TextView) finder.castView(view, R.id.common_message, "field 'mMessage'");
        view = (View) finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
        // No cast is needed because the field type is View.
        target.mIcon = view;
        view = (View) finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
        target.mRetry = (Button) finder.castView(view, R.id.common_retry, "field 'mRetry'");
        view = (View) finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
        target.mBlankLayout = (RelativeLayout) finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
        view = (View) finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
        target.mListContainer = (FrameLayout) finder.castView(view, R.id.list_container, "field 'mListContainer'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = (RecycleRefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Every field bound above is cleared here, so the fragment holds no view references after
        // its view is destroyed.
        target.mRecycler = null;
        target.mMessage = null;
        target.mIcon = null;
        target.mRetry = null;
        target.mBlankLayout = null;
        target.mListContainer = null;
        target.mRefresh = null;

    }
}
