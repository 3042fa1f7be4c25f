/*
 * Stores the comment EditText from the source on the target and fails with the quoted field
 * description if the layout lacks it. unbind nulls it again when NoteCommentFragment's view is
 * destroyed.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

/**
 * Binds the comment box that NoteCommentActivity reads when sending.
 */
public class NoteCommentFragment$$ViewBinder<T extends NoteCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_text, "field 'mCommentText'");
    target.mCommentText = finder.castView(view, R.id.comment_text, "field 'mCommentText'");
  }

  @Override public void unbind(T target) {
    target.mCommentText = null;
  }
}
