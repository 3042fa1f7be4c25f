/*
 * Binds OrderModel rows of a paged list into the item_fans_order layout, filling in the name,
 * time, order number and amount of each row. Paging and view-holder handling come from
 * BasePageListAdapter; this class supplies only the layout id and the per-row binding.
 */
package com.lorrevel.remay.ui.user;

import android.content.Context;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.OrderModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

/**
 * 标题：粉丝订单(适配器)
 */
public class FansOrderAdapter extends BasePageListAdapter<OrderModel> {


    public FansOrderAdapter(Context context, List<OrderModel> data) {
        super(context, data);
    }

    @Override
    public void setItemResourceId() {
          itemResourceId = R.layout.item_fans_order;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, OrderModel data) {

        // Each value below is shown only when it is non-empty. Otherwise the view is
        // cleared so a recycled row shows no stale text.
        TextView nick_name = (TextView) viewHolder.getView(R.id.nick_name);
        TextView time = (TextView) viewHolder.getView(R.id.time);
        TextView order_sn = (TextView) viewHolder.getView(R.id.order_sn);
        TextView person_back = (TextView) viewHolder.getView(R.id.person_back);

        // The amount is first normalised by DecimalCheck and then shown with a leading "+".
        if(!ValidationUtils.isNullOrEmpty(data.total_price)){
            String totalP = ValidationUtils.DecimalCheck(String.valueOf(data.total_price));
            person_back.setText("+"+ totalP);
        }else{
            person_back.setText("");
        }

        if(!ValidationUtils.isNullOrEmpty(data.create_time)){
            // create_time is shown through TimeUtil.getFriendTime rather than as its raw value.
            time.setText(TimeUtil.getFriendTime(data.create_time, 0));
        }else{
            time.setText("");
        }
        if(!ValidationUtils.isNullOrEmpty(data.order_sn)){
            order_sn.setText(data.order_sn);
        }else{
            order_sn.setText("");
        }

        if(!ValidationUtils.isNullOrEmpty(data.name)){
            nick_name.setText(data.name);
        }else{
            nick_name.setText("");
        }

    }
}
