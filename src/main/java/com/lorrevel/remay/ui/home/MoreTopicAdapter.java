/*
 * Binds topic models into the item_hot_topic_list layout: each cover is sized as a square one
 * third of the screen width less 20dp, the cover image is loaded and the name is set.
 */
package com.lorrevel.remay.ui.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.model.response.HotTopicModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

public class MoreTopicAdapter extends BasePageListAdapter<HotTopicModel> {

    /**
     * Example: with sWidth 1080 px and 20dp equal to 60 px, width is (1080 - 60) / 3 = 340 px;
     * integer division drops any remainder.
     */
    private final int width;

    public MoreTopicAdapter(Context context, List<HotTopicModel> data) {
        super(context, data);
        width = (RMApp.sWidth - DensityUtil.dip2px(context, 20f)) / 3;
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.item_hot_topic_list;
    }

    @Override
    public void distributeData(final ItemViewHolder viewHolder, HotTopicModel data) {
        ImageView topic_cover = (ImageView) viewHolder.getView(R.id.topic_cover);
        ImageView bg_cover = (ImageView) viewHolder.getView(R.id.bg_cover);
        TextView topic_name = (TextView) viewHolder.getView(R.id.topic_name);
        FrameLayout view = (FrameLayout) viewHolder.getView(R.id.layout);
        // Both image views get new square params on every bind, so recycled views keep the same
        // size; bg_cover is only sized and never loaded here.
        topic_cover.setLayoutParams(new FrameLayout.LayoutParams(width, width));
        bg_cover.setLayoutParams(new FrameLayout.LayoutParams(width, width));

        PicUtils.loadEQAvatar(context, data.topic_cover, topic_cover);
        // A null or empty name clears the text view.
        if (!ValidationUtils.isNullOrEmpty(data.topic_name)) {
            topic_name.setText(data.topic_name);
        } else {
            topic_name.setText("");
        }
    }
}
