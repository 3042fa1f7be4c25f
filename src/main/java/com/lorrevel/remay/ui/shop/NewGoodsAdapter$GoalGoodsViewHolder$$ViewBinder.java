/*
 * Copies the views of one goods card into the holder's eight fields and clears them again. bind
 * looks up each view by its resource id in source through the finder and casts it to the field's
 * declared type. unbind nulls the same eight fields, so the holder no longer references the item's
 * views. The quoted text in each call names the field in the error raised when a lookup or cast
 * fails.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class NewGoodsAdapter$GoalGoodsViewHolder$$ViewBinder<T extends NewGoodsAdapter.GoalGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent. A layout lacking any
    // of these ids therefore stops binding at that lookup, and the later fields stay unset.
    view = finder.findRequiredView(source, R.id.new_image, "field 'mNewImage'");
    target.mNewImage = finder.castView(view, R.id.new_image, "field 'mNewImage'");
    view = finder.findRequiredView(source, R.id.icon_square, "field 'mIconSquare'");
    target.mIconSquare = finder.castView(view, R.id.icon_square, "field 'mIconSquare'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'mGoodName'");
    target.mGoodName = finder.castView(view, R.id.good_name, "field 'mGoodName'");
    view = finder.findRequiredView(source, R.id.icon_circle, "field 'mIconCircle'");
    target.mIconCircle = finder.castView(view, R.id.icon_circle, "field 'mIconCircle'");
    view = finder.findRequiredView(source, R.id.good_content, "field 'mGoodContent'");
    target.mGoodContent = finder.castView(view, R.id.good_content, "field 'mGoodContent'");
    view = finder.findRequiredView(source, R.id.current_price, "field 'mCurrentPrice'");
    target.mCurrentPrice = finder.castView(view, R.id.current_price, "field 'mCurrentPrice'");
    view = finder.findRequiredView(source, R.id.prime_price, "field 'mPrimePrice'");
    target.mPrimePrice = finder.castView(view, R.id.prime_price, "field 'mPrimePrice'");
    view = finder.findRequiredView(source, R.id.goal_layout, "field 'mGoalLayout'");
    target.mGoalLayout = finder.castView(view, R.id.goal_layout, "field 'mGoalLayout'");
  }

  @Override public void unbind(T target) {
    // Only the fields that bind set are cleared, so a later bind can refill the same holder.
    target.mNewImage = null;
    target.mIconSquare = null;
    target.mGoodName = null;
    target.mIconCircle = null;
    target.mGoodContent = null;
    target.mCurrentPrice = null;
    target.mPrimePrice = null;
    target.mGoalLayout = null;
  }
}
