/*
 * Binds the views of a MyFansFragment's inflated layout to that fragment's fields, and clears them
 * again on unbind. bind first lets the base list binder fill the fields it owns. It then finds
 * each view by id, casts it to the field's type and stores it. Three sort header views also get
 * click listeners that pass the tapped view to the fragment's onClick. unbind follows the same
 * order and sets every field back to null.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;

/**
 * Both bind and unbind call super first, so the fields declared by BaseListFragment are handled as
 * well as the ones below.
 */
public class MyFansFragment$$ViewBinder<T extends MyFansFragment>
    extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView uses the quoted description in the error ButterKnife raises when the id is
    // not in the layout, so the fragment's layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
    // mIcon is declared as a plain View, so the found view is stored without a cast.
    target.mIcon = view;
    view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // The description names both the field and the onClick method, because this one view feeds
    // both the field and the click binding.
    view = finder.findRequiredView(source, R.id.attention_time, "field 'mAttentionTime' and method 'onClick'");
    target.mAttentionTime = finder.castView(view, R.id.attention_time, "field 'mAttentionTime'");
    // DebouncingOnClickListener drops a second tap that arrives straight after the first, so quick
    // repeated taps on a header do not send several sort requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fans_num, "field 'mFansNum' and method 'onClick'");
    target.mFansNum = finder.castView(view, R.id.fans_num, "field 'mFansNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.total_added, "field 'mTotalAdded' and method 'onClick'");
    target.mTotalAdded = finder.castView(view, R.id.total_added, "field 'mTotalAdded'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.select_layout, "field 'mSelectLayout'");
    target.mSelectLayout = finder.castView(view, R.id.select_layout, "field 'mSelectLayout'");
  }

  /**
   * Nulling the fields lets the fragment tell when its views are gone; its network callbacks
   * return early when mRefresh is null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecycler = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mRefresh = null;
    target.mAttentionTime = null;
    target.mFansNum = null;
    target.mTotalAdded = null;
    target.mSelectLayout = null;
  }
}
