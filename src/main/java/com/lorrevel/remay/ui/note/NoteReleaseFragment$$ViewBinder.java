/*
 * Connects the note release fragment's fields to views in its inflated layout, routes their clicks
 * back to it, and later clears those fields again. bind lets the base list binder run first. Then,
 * for each id, it looks up the required view, casts it to the field's type and stores it on the
 * target. The label, release and close views also get debounced click listeners. unbind mirrors
 * this: it calls the base first, then sets to null every field that bind assigned, so it pairs
 * with an earlier bind on the same target.
 */
package com.lorrevel.remay.ui.note;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;

public class NoteReleaseFragment$$ViewBinder<T extends NoteReleaseFragment> extends BaseListFragment$$ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, and the click method where there is one, so
   * ButterKnife can name what was absent or of the wrong type. Because a required lookup fails on
   * a missing id, the fields after that id are not bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class's bindings run before any of this layout's own views are looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.label1, "field 'mLabel1' and method 'onClick'");
    target.mLabel1 = finder.castView(view, R.id.label1, "field 'mLabel1'");
    // All three label views share onClick(View), which tells them apart by the clicked view's id.
    // The debouncing wrapper drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label2, "field 'mLabel2' and method 'onClick'");
    target.mLabel2 = finder.castView(view, R.id.label2, "field 'mLabel2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label3, "field 'mLabel3' and method 'onClick'");
    target.mLabel3 = finder.castView(view, R.id.label3, "field 'mLabel3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout, text and list fields below are only looked up and cast, with no listeners
    // attached.
    view = finder.findRequiredView(source, R.id.label_layout, "field 'mLabelLayout'");
    target.mLabelLayout = finder.castView(view, R.id.label_layout, "field 'mLabelLayout'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.goods_title, "field 'mGoodsTitle'");
    target.mGoodsTitle = finder.castView(view, R.id.goods_title, "field 'mGoodsTitle'");
    view = finder.findRequiredView(source, R.id.recycler_goods, "field 'mRecyclerGoods'");
    target.mRecyclerGoods = finder.castView(view, R.id.recycler_goods, "field 'mRecyclerGoods'");
    view = finder.findRequiredView(source, R.id.srcollview, "field 'mSrcollview'");
    target.mSrcollview = finder.castView(view, R.id.srcollview, "field 'mSrcollview'");
    view = finder.findRequiredView(source, R.id.release, "field 'mRelease' and method 'onClick'");
    target.mRelease = finder.castView(view, R.id.release, "field 'mRelease'");
    // The release button calls the no-argument onClick() overload, which is a different method
    // from the label handler and receives no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.note_layout, "field 'mNoteLayout'");
    target.mNoteLayout = finder.castView(view, R.id.note_layout, "field 'mNoteLayout'");
    view = finder.findRequiredView(source, R.id.close1, "field 'mClose1' and method 'setmClose'");
    target.mClose1 = finder.castView(view, R.id.close1, "field 'mClose1'");
    // All three close icons route to setmClose, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setmClose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close2, "field 'mClose2' and method 'setmClose'");
    target.mClose2 = finder.castView(view, R.id.close2, "field 'mClose2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setmClose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label_layout2, "field 'mLabelLayout2'");
    target.mLabelLayout2 = finder.castView(view, R.id.label_layout2, "field 'mLabelLayout2'");
    view = finder.findRequiredView(source, R.id.close3, "field 'mClose3' and method 'setmClose'");
    target.mClose3 = finder.castView(view, R.id.close3, "field 'mClose3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setmClose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label_layout3, "field 'mLabelLayout3'");
    target.mLabelLayout3 = finder.castView(view, R.id.label_layout3, "field 'mLabelLayout3'");
  }

  /**
   * Nulls exactly the fields that bind assigned, after the base class clears its own. This way the
   * fragment holds no references to views from a layout that has been torn down.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitle = null;
    target.mLabel1 = null;
    target.mLabel2 = null;
    target.mLabel3 = null;
    target.mLabelLayout = null;
    target.mContent = null;
    target.mRecycler = null;
    target.mGoodsTitle = null;
    target.mRecyclerGoods = null;
    target.mSrcollview = null;
    target.mRelease = null;
    target.mNoteLayout = null;
    target.mClose1 = null;
    target.mClose2 = null;
    target.mLabelLayout2 = null;
    target.mClose3 = null;
    target.mLabelLayout3 = null;
  }
}
