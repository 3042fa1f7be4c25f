/*
 * Binds AllSortEffectAdapter.TitleViewHolder's single title text view when its constructor calls
 * ButterKnife.bind, failing if the id is missing or not a TextView, and nulls it again on unbind.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class AllSortEffectAdapter$TitleViewHolder$$ViewBinder<T extends com.lorrevel.remay.ui.shop.AllSortEffectAdapter.TitleViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  public AllSortEffectAdapter$TitleViewHolder$$ViewBinder()
  {
  }

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = ((TextView)finder.castView(view, R.id.title, "field 'mTitle'"));
  }

  @Override
  public void unbind(T target)
  {
    target.mTitle = null;
  }
}
