/*
 * Looks up every view the discovery fragment uses by id in the source and casts it into the
 * matching field of the target. The three topic layouts and the see-more text also get debounced
 * click listeners, and all four forward to target.onClick. bind calls the base binder first, so
 * the fields of BaseListFragment are set before these. unbind clears them after the base binder
 * does, so the fragment holds no views once its view is gone.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;

import com.lorrevel.remay.R;

/**
 * T is bounded by DiscoveryFragment so the binder can assign the fragment's bound fields and call
 * its onClick directly.
 */
public class DiscoveryFragment$$ViewBinder<T extends com.lorrevel.remay.ui.home.DiscoveryFragment> extends com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the source, and the text argument names the
   * field and method in that error. A layout lacking any of these ids therefore fails at bind
   * time, not later.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One local view variable is reused for each lookup. The cast into the field and any listener
    // both act on the view just found.
    view = finder.findRequiredView(source, R.id.slider, "field 'mSlider'");
    target.mSlider = finder.castView(view, R.id.slider, "field 'mSlider'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.topic_image1, "field 'mTopicImage1'");
    target.mTopicImage1 = finder.castView(view, R.id.topic_image1, "field 'mTopicImage1'");
    view = finder.findRequiredView(source, R.id.topic_name1, "field 'mTopicName1'");
    target.mTopicName1 = finder.castView(view, R.id.topic_name1, "field 'mTopicName1'");
    view = finder.findRequiredView(source, R.id.topic_layout1, "field 'mTopicLayout1' and method 'onClick'");
    target.mTopicLayout1 = finder.castView(view, R.id.topic_layout1, "field 'mTopicLayout1'");
    // The debouncing listener drops further taps that arrive before it resets, so a quick double
    // tap opens only one screen.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All four listeners call the same target.onClick, which tells the views apart by their
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.topic_image2, "field 'mTopicImage2'");
    target.mTopicImage2 = finder.castView(view, R.id.topic_image2, "field 'mTopicImage2'");
    view = finder.findRequiredView(source, R.id.topic_name2, "field 'mTopicName2'");
    target.mTopicName2 = finder.castView(view, R.id.topic_name2, "field 'mTopicName2'");
    view = finder.findRequiredView(source, R.id.topic_layout2, "field 'mTopicLayout2' and method 'onClick'");
    target.mTopicLayout2 = finder.castView(view, R.id.topic_layout2, "field 'mTopicLayout2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.topic_image3, "field 'mTopicImage3'");
    target.mTopicImage3 = finder.castView(view, R.id.topic_image3, "field 'mTopicImage3'");
    view = finder.findRequiredView(source, R.id.topic_name3, "field 'mTopicName3'");
    target.mTopicName3 = finder.castView(view, R.id.topic_name3, "field 'mTopicName3'");
    view = finder.findRequiredView(source, R.id.topic_layout3, "field 'mTopicLayout3' and method 'onClick'");
    target.mTopicLayout3 = finder.castView(view, R.id.topic_layout3, "field 'mTopicLayout3'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    // see_more is bound both as a field and to onClick. onClick opens the topic list screen for
    // this id.
    view = finder.findRequiredView(source, R.id.see_more, "field 'mSeeMore' and method 'onClick'");
    target.mSeeMore = finder.castView(view, R.id.see_more, "field 'mSeeMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // The scroll view is bound so the fragment can enable pull-to-refresh only when it is scrolled
    // to the top.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
  }

  /**
   * Each field is cleared after the base unbind. The fragment's network callbacks check mRefresh
   * for null to detect a destroyed view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mSlider = null;
    target.mIndicator = null;
    target.mContainer = null;
    target.mTopicImage1 = null;
    target.mTopicName1 = null;
    target.mTopicLayout1 = null;
    target.mTopicImage2 = null;
    target.mTopicName2 = null;
    target.mTopicLayout2 = null;
    target.mTopicImage3 = null;
    target.mTopicName3 = null;
    target.mTopicLayout3 = null;
    target.mRecycler = null;
    target.mSeeMore = null;
    target.mListContainer = null;
    target.mRefresh = null;
    target.mScrollView = null;
  }
}
