package com.lorrevel.remay.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

/**
 * Binds BaseActivity's toolbar and title view. Both are optional, because some layouts (for
 * example activity_my_fans) have no toolbar; the fields then stay null.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findOptionalView(source, R.id.toolbar_title, null);
    target.mTitleView = finder.castView(view, R.id.toolbar_title, "field 'mTitleView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleView = null;
  }
}
