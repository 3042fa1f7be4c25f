/*
 * Binds the four refund detail text views of ApplyFinishFragment by id and nulls them on unbind.
 * It implements ButterKnife.ViewBinder directly, so no parent binder runs first. Each lookup
 * requires its view, so a layout that lacks any of these ids fails during bind.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class ApplyFinishFragment$$ViewBinder<T extends ApplyFinishFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.refund_type, "field 'mRefundType'");
        target.mRefundType = finder.castView(view, R.id.refund_type, "field 'mRefundType'");
        view = finder.findRequiredView(source, R.id.refund_reason, "field 'mRefundReason'");
        target.mRefundReason = finder.castView(view, R.id.refund_reason, "field 'mRefundReason'");
        view = finder.findRequiredView(source, R.id.refund_amount, "field 'mRefundAmount'");
        target.mRefundAmount = finder.castView(view, R.id.refund_amount, "field 'mRefundAmount'");
        view = finder.findRequiredView(source, R.id.refund_note, "field 'mRefundNote'");
        target.mRefundNote = finder.castView(view, R.id.refund_note, "field 'mRefundNote'");
    }

    @Override
    public void unbind(T target) {

        target.mRefundType = null;
        target.mRefundReason = null;
        target.mRefundAmount = null;
        target.mRefundNote = null;
    }
}
