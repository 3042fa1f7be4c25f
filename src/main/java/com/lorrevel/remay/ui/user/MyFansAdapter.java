/*
 * Fills each fans list row from a FansModel: the avatar, a truncated nickname joined with the role
 * name, a relative creation time, the member id, the fans count and the sales volume, plus a
 * coloured edge. When a field is missing, its text is left empty or unchanged.
 */
package com.lorrevel.remay.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.FansModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFansAdapter extends BasePageListAdapter<FansModel> {

    /**
     * Edge colours cycle through these four by row position.
     */
    private static final Integer[] colors = new Integer[]{R.color.yellow_dark, R.color.blue_light, R.color.green_light, R.color.pink_dark};

    public MyFansAdapter(Context context, List<FansModel> data) {
        super(context, data);
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.item_fans_loop_list;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, FansModel data) {
        View edge = viewHolder.getView(R.id.edge);
        CircleImageView avatar = viewHolder.getView(R.id.avatar);
        TextView nick_name = viewHolder.getView(R.id.nick_name);
        TextView time = viewHolder.getView(R.id.time);
        TextView id = viewHolder.getView(R.id.id);
        TextView fans_num = viewHolder.getView(R.id.fans_num);
        TextView sales_volume = viewHolder.getView(R.id.sales_volume);
        // Both branches call the loader, so every bind sets the avatar view, passing null when no
        // avatar is given.
        if (!ValidationUtils.isNullOrEmpty(data.avatar)) {
            PicUtils.loadEQAvatar(context, data.avatar, avatar);
        } else {
            PicUtils.loadEQAvatar(context, null, avatar);
        }

        if (!ValidationUtils.isNullOrEmpty(data.nick_name)) {
            // Names over 8 characters keep only the first 7 plus ..., so a 10-character name shows
            // 7 characters, while an 8-character name is shown whole.
            if (data.nick_name.length() > 8) {
                nick_name.setText(data.nick_name.substring(0, 7) + "...丨" + data.role_name);
            } else {
                nick_name.setText(data.nick_name + "丨" + data.role_name);
            }
        } else {
            nick_name.setText("");
        }

        if (!ValidationUtils.isNullOrEmpty(data.create_time)) {
            time.setText(TimeUtil.getFriendTime(data.create_time,0));
        } else {
            time.setText("");
        }

        // When member_id, fans_num or sales_volume is missing, the matching text is not set and
        // keeps whatever the view already held.
        if (!ValidationUtils.isNullOrEmpty(data.member_id)) {
            id.setText("ID:" + "\t" + String.valueOf(data.member_id));
        }

        if (!ValidationUtils.isNullOrEmpty(data.fans_num)) {
            fans_num.setText(data.fans_num + "");
        }

        if (!ValidationUtils.isNullOrEmpty(data.sales_volume)) {
            sales_volume.setText(ValidationUtils.DecimalCheck(String.valueOf(data.sales_volume)));
        }

        // Position modulo 4 picks the colour; for example, position 5 gives index 1, blue_light.
        edge.setBackgroundColor(context.getResources().getColor(colors[viewHolder.getAdapterPosition() % 4]));
    }
}
