/*
 * Connects the give-reward fragment's view fields to its inflated layout and later detaches them.
 * bind first lets the base binder fill the inherited fields, then looks up each required ID in the
 * source view, casts it to the field's type and stores it on the target. unbind clears the same
 * seven fields to null. The fragment's network callbacks test mRefresh for null to tell whether
 * its view still exists.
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

public class RewardGiveFragment$$ViewBinder<T extends RewardGiveFragment> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first, so fields declared in the base fragment are set before this
        // class's own fields.
        super.bind(finder, target, source);

        View view;
        // The description string names the field in the exception ButterKnife throws when a
        // required ID is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = (View) finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
        target.mMessage = (TextView) finder.castView(view, R.id.common_message, "field 'mMessage'");
        view = (View) finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
        // No cast is needed here because the target field is declared as a plain View.
        target.mIcon = view;
        view = (View) finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
        target.mRetry = (Button) finder.castView(view, R.id.common_retry, "field 'mRetry'");
        view = (View) finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
        target.mBlankLayout = (RelativeLayout) finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
        view = (View) finder.findRequiredView(source, R.id.list_container, "field 'mContainer'");
        target.mContainer = (FrameLayout) finder.castView(view, R.id.list_container, "field 'mContainer'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = (RecycleRefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Once these are null the fragment holds no references into the destroyed view tree, and
        // pending load callbacks see mRefresh as null and return early.
        target.mRecycler = null;
        target.mMessage = null;
        target.mIcon = null;
        target.mRetry = null;
        target.mBlankLayout = null;
        target.mContainer = null;
        target.mRefresh = null;
    }
}
