/*
 * Finds the amount view in a reward-amount row and stores it in the holder's mAmount field, and
 * unbind clears it again. The lookup is required, so a row layout without that id fails on bind.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class RewardPayAdapter$myViewHolder$$ViewBinder<T extends com.lorrevel.remay.ui.home.RewardPayAdapter.myViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.amount, "field 'mAmount'");
  }

  @Override public void unbind(T target) {
    target.mAmount = null;
  }
}
