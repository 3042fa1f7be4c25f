/*
 * Shows each RegionModel in the paged list as one row from item_region, with the model's fullname
 * as the row text.
 */
package com.lorrevel.remay.ui.user;

import android.content.Context;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.RegionModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;

import java.util.List;

/**
 * 地区
 */
public class RegionAdapter extends BasePageListAdapter<RegionModel>
{
    public RegionAdapter(Context context, List<RegionModel> data)
    {
        super(context, data);
    }

    @Override
    public void setItemResourceId()
    {
        itemResourceId = R.layout.item_region;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, RegionModel data)
    {
        TextView name = (TextView) viewHolder.getView(R.id.region_content);
        // A null fullname makes the TextView show an empty row.
        name.setText(data.fullname);


    }
}
