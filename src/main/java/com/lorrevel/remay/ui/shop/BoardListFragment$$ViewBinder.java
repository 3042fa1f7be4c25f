/*
 * Looks up each view that the fragment's bound fields need in the inflated layout, assigns it to
 * that field, and clears the fields again on unbind. bind() is called with the fragment as target
 * and its root view as source, and unbind() when the view is torn down. Both first defer to the
 * base binder, so the fields of BaseListFragment are handled before these.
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

public class BoardListFragment$$ViewBinder <T extends BoardListFragment> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the given field description when the id is absent, so every
        // id listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
        // mcon is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.common_icon, "field 'mcon'");
        target.mcon = view;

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
        // Nulling the fields lets the fragment's load callbacks detect a destroyed view by
        // checking mRefresh for null.
        target.mRecycler = null;
        target.mMessage = null;
        target.mcon = null;
        target.mRetry = null;
        target.mBlankLayout = null;
        target.mListContainer = null;
        target.mRefresh = null;
    }
}
