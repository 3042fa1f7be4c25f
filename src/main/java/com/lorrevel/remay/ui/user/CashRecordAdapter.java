package com.lorrevel.remay.ui.user;

import android.content.Context;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.BackModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

/**
 * One row per withdrawal record: amount followed by "元", a friendly time and the remark.
 */
public class CashRecordAdapter extends BasePageListAdapter<BackModel>
{
    public CashRecordAdapter(Context context, List<BackModel> data)
    {
        super(context, data);
    }

    @Override
    public void setItemResourceId()
    {
        itemResourceId = R.layout.item_cash_record;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, BackModel data)
    {
        TextView price = viewHolder.getView(R.id.price);
        TextView time = viewHolder.getView(R.id.time);
        TextView remark = viewHolder.getView(R.id.remark);
        // Price and time are written only when present; an absent field leaves that view's text as
        // it was. An absent remark clears it, so a recycled row shows no stale text.
        if(!ValidationUtils.isNullOrEmpty(data.price)){
            String totalP = ValidationUtils.DecimalCheck(String.valueOf(data.price));
            price.setText(totalP+"元");
        }
        if(!ValidationUtils.isNullOrEmpty(data.create_time)){
            time.setText(TimeUtil.getFriendTime(data.create_time, 0));
        }
        if(!ValidationUtils.isNullOrEmpty(data.remark)){
            remark.setText(data.remark);
        }else{
            remark.setText("");
        }
    }
}
