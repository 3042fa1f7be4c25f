/*
 * Connects NoteSearchFragment's view fields to the views in its inflated layout, and clears them
 * again. bind first lets the base binder fill the inherited fields, then looks up each view by id.
 * findRequiredView fails with the given field description if an id is absent, and castView
 * converts the view to the field's type. The fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, and those calls lead to these two methods.
 */
package com.lorrevel.remay.ui.note;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;

public class NoteSearchFragment$$ViewBinder<T extends NoteSearchFragment> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
        // mIcon is declared as a plain View, so it needs no cast.
        target.mIcon = view;
        view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
        target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
        view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
        target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
        view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
        target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields after the base unbind stops the fragment from holding the destroyed
        // view tree.
        target.mRecycler = null;
        target.mMessage = null;
        target.mIcon = null;
        target.mRetry = null;
        target.mBlankLayout = null;
        target.mListContainer = null;
    }
}
