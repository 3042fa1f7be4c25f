/*
 * Fills one list row per product comment. distributeData sets the commenter's avatar, nickname,
 * relative time and text, shows up to three attached photos, and makes the avatar open the
 * commenter's profile. The row layout comes from setItemResourceId, while the base paging adapter
 * supplies the view holder and context.
 */
package com.lorrevel.remay.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.GoodsCommentModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.home.SeeUserInfoActivity;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends BasePageListAdapter<GoodsCommentModel> {

    /**
     * Reused for every row. Each distributeData call overwrites all three slots with the current
     * row's photo views before reading them.
     */
    private ImageView[] photos = new ImageView[3];
    private ArrayList<String> urls = new ArrayList<>();

    protected GoodsCommentAdapter(Context context, List<GoodsCommentModel> data) {
        super(context, data);
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.item_goods_comment;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, final GoodsCommentModel data) {

        LinearLayout image_layout = viewHolder.getView(R.id.image_layout);
        ImageView photo1 = viewHolder.getView(R.id.photo1);
        ImageView photo2 = viewHolder.getView(R.id.photo2);
        ImageView photo3 = viewHolder.getView(R.id.photo3);

        CircleImageView avatar = viewHolder.getView(R.id.avatar);
        TextView nick_name = viewHolder.getView(R.id.nick_name);
        TextView time = viewHolder.getView(R.id.time);
        TextView content = viewHolder.getView(R.id.content);

        // Rows are recycled, so the photo strip is hidden and every photo is reset with a null
        // image before the current comment is applied. Without this reset, a recycled row could
        // show the previous comment's photos.
        image_layout.setVisibility(View.GONE);

        photos[0] = photo1;
        photos[1] = photo2;
        photos[2] = photo3;
        for (ImageView photo : photos) {
            PicUtils.loadEQAvatar(context, null, photo);
        }

        PicUtils.loadEQAvatar(context, data.user.wechat_avatar, avatar);
        nick_name.setText(data.user.wechat_nickname);
        time.setText(TimeUtil.getFriendTime(data.create_time, 0));
        content.setText(data.content);

        // The strip becomes visible only when at least one entry is non-empty. Photo i goes into
        // slot i, so an empty string leaves its slot blank. For example, ["a", "", "c"] fills the
        // first and third slots.
        if (!ValidationUtils.isNullOrEmpty(data.photos) && data.photos.length > 0) {
            for (int i = 0; i < data.photos.length; i++) {
                String photoUri = data.photos[i];
                if (!photoUri.equals("")) {
                    image_layout.setVisibility(View.VISIBLE);
                    PicUtils.loadEQAvatar(context, data.photos[i], photos[i]);
                }
            }
        }

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar does nothing. Any other member id opens
                // SeeUserInfoActivity with the nickname as "title" and the id as "member_id".
                if (data.user.member_id != PrefHelper.getMemberId(context)) {
                    Intent intent = new Intent(context, SeeUserInfoActivity.class);
                    intent.putExtra("title", data.user.wechat_nickname);
                    intent.putExtra("member_id", data.user.member_id);
                    context.startActivity(intent);
                }
            }
        });
    }
}
