/*
 * Binds the seven views of a note row in SearchNoteAdapter.ContentViewHolder and releases them
 * again. Each id is looked up in the row view with findRequiredView, which fails with the quoted
 * field name if the layout lacks it. The view is then cast to the field's declared type, so a
 * layout whose view has a different type also fails here.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchNoteAdapter$ContentViewHolder$$ViewBinder<T extends SearchNoteAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this, view) in the holder's constructor, so source is the
   * inflated search_item_note row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'mGoodName'");
    target.mGoodName = finder.castView(view, R.id.good_name, "field 'mGoodName'");
    view = finder.findRequiredView(source, R.id.effect, "field 'mEffect'");
    target.mEffect = finder.castView(view, R.id.effect, "field 'mEffect'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.attention, "field 'mAttention'");
    target.mAttention = finder.castView(view, R.id.attention, "field 'mAttention'");
    view = finder.findRequiredView(source, R.id.note_layout, "field 'mNotelayout'");
    target.mNotelayout = finder.castView(view, R.id.note_layout, "field 'mNotelayout'");
  }

  /**
   * Nulls every bound field so the holder no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.mCover = null;
    target.mGoodName = null;
    target.mEffect = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mAttention = null;
    target.mNotelayout = null;
  }
}
