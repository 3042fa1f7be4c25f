/*
 * Binds reward records to rows of the shared message item layout, for both the given and the
 * received list. distributeData fills the avatar and nick name from the record's user, the picture
 * from its note's cover, the relative time, and a text line with the amount in green. It picks the
 * wording by the type passed to the constructor. It also sets click handlers that open the user's
 * profile or the note's detail screen.
 */
package com.lorrevel.remay.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.RewardModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.home.NoteDetailActivity;
import com.lorrevel.remay.ui.home.SeeUserInfoActivity;
import com.lorrevel.remay.util.DialogUtils;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RewardListAdapter extends BasePageListAdapter<RewardModel> {
    private DialogUtils.BottomMessageDialog messageDialog;
    /**
     * Fixed at construction. Only RewardReceiveFragment.RECEIVE_TYPE selects the received wording;
     * every other value, such as GIVE_TYPE, selects the given wording.
     */
    private int type;

    public RewardListAdapter(Context context, List<RewardModel> data, int type) {
        super(context, data);
        this.type = type;
    }

    @Override
    public void setItemResourceId() {
        // Rows use the common message item, which must hold every ID looked up in distributeData.
        this.itemResourceId = R.layout.common_item_message;
    }

    /**
     * data is final because the click listeners, which are created anew on each bind, read the
     * record that was bound last to that row.
     */
    @Override
    public void distributeData(ItemViewHolder viewHolder, final RewardModel data) {
        RelativeLayout view = (RelativeLayout) viewHolder.getView(R.id.message_layout);

        CircleImageView avatar = (CircleImageView) viewHolder.getView(R.id.avatar);
        ImageView image = (ImageView) viewHolder.getView(R.id.image);
        TextView nick_name = (TextView) viewHolder.getView(R.id.nick_name);
        TextView time = (TextView) viewHolder.getView(R.id.time);
        TextView content = (TextView) viewHolder.getView(R.id.content);
        // Set visible on every bind because rows are reused and content is always filled below.
        content.setVisibility(View.VISIBLE);
        // When user is null, the avatar and nick name are cleared. The same goes for the
        // cover image when note is null.
        if (data.user != null) {
            PicUtils.loadEQAvatar(context, data.user.wechat_avatar, avatar);
            nick_name.setText(data.user.wechat_nickname);
        } else {
            PicUtils.loadEQAvatar(context, null, avatar);
            nick_name.setText("");
        }
        if (data.note != null) {
            PicUtils.loadEQAvatar(context, data.note.cover, image);
        } else {
            PicUtils.loadEQAvatar(context, null, image);
        }
        // When create_time is null or empty, the time view is not set on this bind.
        if (!ValidationUtils.isNullOrEmpty(data.create_time))
            time.setText(TimeUtil.getFriendTime(data.create_time, 0));
        // The amount string is built once and reused both in the text and as the span length, so
        // the highlight always matches its printed width.
        String reward_money = ValidationUtils.DecimalCheck( String.valueOf(data.reward_money));
        // The span starts right after the prefix, which is three characters for the received
        // wording and four for the given wording, and covers exactly the amount. For an amount
        // string of 12.5 in the received case, the span runs from index 3 to 7 and leaves the
        // trailing unit character uncolored.
        if (type == RewardReceiveFragment.RECEIVE_TYPE) {
            SpannableStringBuilder builder = new SpannableStringBuilder("打赏你" + reward_money + "元");
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(
                    context.getResources().getColor(R.color.holo_green_light));
            builder.setSpan(greenSpan, 3, 3+reward_money.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder("打赏TA" + reward_money + "元");
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(
                    context.getResources().getColor(R.color.holo_green_light));
            builder.setSpan(greenSpan, 4, 4+reward_money.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(builder);
        }
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile only when the record has a user whose member_id differs from
                // PrefHelper.getMemberId, so tapping your own avatar does nothing. The nick name
                // is passed as the screen title.
                if (data.user != null && data.user.member_id!=PrefHelper.getMemberId(context)){
                    Intent intent=new Intent(context, SeeUserInfoActivity.class);
                    intent.putExtra("title",data.user.wechat_nickname);
                    intent.putExtra("member_id",data.user.member_id);
                    context.startActivity(intent);
                }
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the note detail with its note_id only when the ValidationUtils check on
                // data.note passes.
                if (!ValidationUtils.isNullOrEmpty(data.note)){
                    Intent intent=new Intent(context, NoteDetailActivity.class);
                    intent.putExtra("note_id",data.note.note_id);
                    context.startActivity(intent);
                }
            }
        });
    }
}
