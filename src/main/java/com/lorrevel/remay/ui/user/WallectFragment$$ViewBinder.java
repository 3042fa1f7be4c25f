/*
 * Connects WallectFragment's annotated fields and its click handler to the views of an inflated
 * layout. bind looks up each required view by id and casts it into the matching field. For three
 * of those views it also installs a listener that forwards to target.onClick. unbind clears the
 * same seven fields, so bind must run once the layout exists and before the fields are read.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

public class WallectFragment$$ViewBinder<T extends WallectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description strings only feed the error raised when a required id is missing or the
    // found view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.use_commission, "field 'mUseCommission'");
    target.mUseCommission = finder.castView(view, R.id.use_commission, "field 'mUseCommission'");
    view = finder.findRequiredView(source, R.id.wait_commission, "field 'mWaitCommission'");
    target.mWaitCommission = finder.castView(view, R.id.wait_commission, "field 'mWaitCommission'");
    view = finder.findRequiredView(source, R.id.total_commission, "field 'mTotalCommission'");
    target.mTotalCommission = finder.castView(view, R.id.total_commission, "field 'mTotalCommission'");
    view = finder.findRequiredView(source, R.id.cash, "field 'mCash' and method 'onClick'");
    target.mCash = finder.castView(view, R.id.cash, "field 'mCash'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cash_record, "field 'mCashRecord' and method 'onClick'");
    target.mCashRecord = finder.castView(view, R.id.cash_record, "field 'mCashRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reward, "field 'mReward' and method 'onClick'");
    target.mReward = finder.castView(view, R.id.reward, "field 'mReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled, so the fragment stops holding the views; the click listeners set
   * in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mAvatar = null;
    target.mUseCommission = null;
    target.mWaitCommission = null;
    target.mTotalCommission = null;
    target.mCash = null;
    target.mCashRecord = null;
    target.mReward = null;
  }
}
