/*
 * Renders paged MessageModel rows in the item_system_message layout, filling in the title, a
 * relative time from create_time and the detail text.
 */
package com.lorrevel.remay.ui.message;

import android.content.Context;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.MessageModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

public class SystemmessageAdapter extends BasePageListAdapter<MessageModel> {
    public SystemmessageAdapter(Context context, List<MessageModel> data) {
        super(context, data);
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.item_system_message;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, MessageModel data) {
        TextView title = (TextView) viewHolder.getView(R.id.title);
        TextView time = (TextView) viewHolder.getView(R.id.time);
        TextView content = (TextView) viewHolder.getView(R.id.content);
        // Each view is written only when its field is present; a missing field leaves the view's
        // current text in place.
        if (data.title != null) {
            title.setText(data.title);
        }
        if (!ValidationUtils.isNullOrEmpty(data.create_time)) {
            time.setText(TimeUtil.getFriendTime(data.create_time, 0));
        }
        if (data.detail != null) {
            content.setText(data.detail);
        }
    }
}
