/*
 * Looks up each view that AllSortEffectFragment needs in the inflated layout by id and stores it
 * in the fragment's field, after the parent binder has filled the fields it handles. unbind
 * reverses this by nulling the same fields. findRequiredView fails when an id is absent and names
 * the quoted field in its message, so the layout must contain every id listed here.
 */
package com.lorrevel.remay.ui.shop;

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

public class AllSortEffectFragment$$ViewBinder<T extends AllSortEffectFragment> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds first so base-class fields are set before these. The same parent-first
        // order holds in unbind.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
        // mIcon is declared as a plain View, so it is stored without a cast.
        target.mIcon = view;
        view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
        target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
        view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
        target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
        view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
        target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling these fields is what lets the fragment's network callbacks detect a destroyed
        // view by checking mRefresh for null.
        target.mRecycler = null;
        target.mMessage = null;
        target.mIcon = null;
        target.mRetry = null;
        target.mBlankLayout = null;
        target.mListContainer = null;
        target.mRefresh = null;
    }
}
