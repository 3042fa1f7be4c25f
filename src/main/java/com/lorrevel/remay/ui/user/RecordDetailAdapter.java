/*
 * Fills each row of a paged record list from one BackModel: a price with 元 appended, a readable
 * creation time, the order number and a rebate amount with a leading plus sign. The record's type
 * picks the rebate value and its status picks the text color; every view is reset before it is
 * filled, so no row keeps text from an earlier record.
 */
package com.lorrevel.remay.ui.user;

import android.content.Context;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.BackModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

public class RecordDetailAdapter extends BasePageListAdapter<BackModel>
{
    public RecordDetailAdapter(Context context, List<BackModel> data)
    {
        super(context, data);
    }

    @Override
    public void setItemResourceId()
    {
        // Row layout holding the total_price, time, order_sn and person_back ids that
        // distributeData looks up.
        itemResourceId = R.layout.item_record_detail;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, BackModel data)
    {
        TextView amount = (TextView) viewHolder.getView(R.id.total_price);
        TextView time = (TextView) viewHolder.getView(R.id.time);
        TextView order_sn = (TextView) viewHolder.getView(R.id.order_sn);
        TextView person_back = (TextView) viewHolder.getView(R.id.person_back);
        // Each TextView is cleared first, so a field that is null or empty shows no text.
        amount.setText("");
        time.setText("");
        order_sn.setText("");
        if (!ValidationUtils.isNullOrEmpty(data.total_price))
        {
            // The price is turned into text and passed through DecimalCheck before 元 is appended.
            String totalP = ValidationUtils.DecimalCheck(String.valueOf(data.total_price));
            amount.setText(totalP+"元");
        }
        if (!ValidationUtils.isNullOrEmpty(data.create_time))
        {
            time.setText(TimeUtil.getFriendTime(data.create_time,0));
        }
        if (!ValidationUtils.isNullOrEmpty(data.order_sn))
        {
            order_sn.setText(data.order_sn);
        }

        // Type 0 shows person_back and type 1 shows group_back. Any other type leaves the rebate
        // text empty.
        person_back.setText("");
        switch (data.type)
        {
            case 0:
                if (!ValidationUtils.isNullOrEmpty(data.person_back))
                {
                    String personB = ValidationUtils.DecimalCheck(String.valueOf(data.person_back));
                    person_back.setText("+"+personB);
                }
                break;
            case 1:
                if (!ValidationUtils.isNullOrEmpty(data.group_back))
                {
                    String personB = ValidationUtils.DecimalCheck(String.valueOf(data.group_back));
                    person_back.setText("+"+ personB);
                }
                break;
        }
        // Both branches set a color, so a row never keeps the color of its previous record; status
        // 2 is gray and every other status is green, even when the rebate text is empty.
        if (data.status==2) {
            person_back.setTextColor(context.getResources().getColor(R.color.gray_c0));
        }else {
            person_back.setTextColor(context.getResources().getColor(R.color.holo_green_light));
        }
    }
}
