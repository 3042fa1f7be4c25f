/*
 * Binds RewardPayFragment's avatar, nickname, content text, amount list, amount field and confirm
 * button by layout id after the base list binder runs. It also routes clicks on the confirm button
 * to setmRewardTure. unbind clears the same fields after the base class has cleared its own.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class RewardPayFragment$$ViewBinder<T extends com.lorrevel.remay.ui.home.RewardPayFragment> extends com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.input_amount, "field 'mInputAmount'");
    target.mInputAmount = finder.castView(view, R.id.input_amount, "field 'mInputAmount'");
    // The description names both the field and the click method, so an error about a missing view
    // mentions both uses.
    view = finder.findRequiredView(source, R.id.reward_ture, "field 'mRewardTure' and method 'setmRewardTure'");
    target.mRewardTure = finder.castView(view, R.id.reward_ture, "field 'mRewardTure'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls setmRewardTure once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setmRewardTure();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAvatar = null;
    target.mNickName = null;
    target.mContent = null;
    target.mRecycler = null;
    target.mInputAmount = null;
    target.mRewardTure = null;
  }
}
