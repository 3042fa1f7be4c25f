/*
 * Binds the after-sale list fragment's views for Butter Knife. bind runs the parent binder, then
 * finds each required view by id in the source and stores it, cast, in the target's field. unbind
 * runs the parent first and then nulls the same fields, so the fragment holds no views after its
 * view is destroyed.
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

public class AfterSaleFragment$$ViewBinder<T extends AfterSaleFragment> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder handles the base list fragment; this binder only sets the fields
        // declared in AfterSaleFragment.
        super.bind(finder, target, source);

        View view;
        // A missing required view makes Butter Knife throw, and the quoted field text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
        // mIcon is declared as a plain View, so it is stored without a cast.
        target.mIcon = view;
        view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
        target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
        target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
        view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
        target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the two methods must list the same fields.
        super.unbind(target);

        target.mMessage = null;
        target.mIcon = null;
        target.mRetry = null;
        target.mRecycler = null;
        target.mBlankLayout = null;
        target.mListContainer = null;
        target.mRefresh = null;
    }
}
