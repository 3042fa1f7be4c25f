/*
 * Binds StartActivity's splash ImageView from the layout in bind, failing if the view is missing,
 * and clears the field again in unbind.
 */
package com.lorrevel.remay.ui.start;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash, "field 'msplash'");
    target.msplash = finder.castView(view, R.id.splash, "field 'msplash'");
  }

  @Override public void unbind(T target) {
    target.msplash = null;
  }
}
