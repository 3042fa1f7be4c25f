/*
 * Adapter for a list of strings on the photo-selection screen, built on BasePageListAdapter; both
 * overridden hooks, item layout and per-item binding, have empty bodies here.
 */
package com.lorrevel.remay.ui.note;

import android.content.Context;

import com.lorrevel.remay.ui.base.BasePageListAdapter;

import java.util.List;

// 选择照片
public class SelectPicAdapter extends BasePageListAdapter<String> {
    public SelectPicAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public void setItemResourceId() {

    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, String data) {

    }

}
