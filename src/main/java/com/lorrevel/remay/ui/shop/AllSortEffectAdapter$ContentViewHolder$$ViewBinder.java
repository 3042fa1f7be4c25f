/*
 * Binds AllSortEffectAdapter.ContentViewHolder's cover image, name text and clickable container to
 * the views under an item view, and clears them on unbind. The holder's constructor triggers bind
 * through ButterKnife.bind.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class AllSortEffectAdapter$ContentViewHolder$$ViewBinder<T extends com.lorrevel.remay.ui.shop.AllSortEffectAdapter.ContentViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  public AllSortEffectAdapter$ContentViewHolder$$ViewBinder()
  {
  }

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup fails with the quoted field description if the id is missing from
    // item_sort_effect or the view has the wrong type.
    View view1 = (View)finder.findRequiredView(source, R.id.cover, "field 'mCover'");
    target.mCover = ((ImageView)finder.castView(view1, R.id.cover, "field 'mCover'"));
    View view2 = (View)finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = ((TextView)finder.castView(view2, R.id.name, "field 'mName'"));
    View view3 = (View)finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = ((LinearLayout)finder.castView(view3, R.id.container, "field 'mContainer'"));
  }

  @Override
  public void unbind(T target)
  {
    // Only the three fields are nulled; the click listener set by the adapter stays on the
    // container view.
    target.mCover = null;
    target.mName = null;
    target.mContainer = null;
  }
}
