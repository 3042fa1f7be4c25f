/*
 * Binds each recommended label into a row that shows its name and up to three note covers. Each
 * image is loaded as a square at a width computed once in the constructor. Every row first resets
 * all three images to the null placeholder and then loads a cover for each of the first three
 * notes whose cover string is non-empty.
 */
package com.lorrevel.remay.ui.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.model.response.LabelRecomModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

public class DiscoveryAdapter extends BasePageListAdapter<LabelRecomModel> {

    private final int width;

    public DiscoveryAdapter(Context context, List<LabelRecomModel> data) {
        super(context, data);
        // Splits the screen width, less 60dp, into three equal tiles. For example, with sWidth
        // 1080 and density 3, 60dp is 180px, so each tile is (1080 - 180) / 3 = 300px.
        width = (RMApp.sWidth - DensityUtil.dip2px(context, 60.0F)) / 3;
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.item_attention_label;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, LabelRecomModel data) {

        TextView label_name = (TextView) viewHolder.getView(R.id.title);
        ImageView image1 = (ImageView) viewHolder.getView(R.id.image1);
        ImageView image2 = (ImageView) viewHolder.getView(R.id.image2);
        ImageView image3 = (ImageView) viewHolder.getView(R.id.image3);

        label_name.setText(data.label_name);
        // All three slots are reset before any cover loads. A slot whose note is missing or has an
        // empty cover then shows the placeholder instead of an image it held before.
        PicUtils.loadEQAvatar(context, null, image1);
        PicUtils.loadEQAvatar(context, null, image2);
        PicUtils.loadEQAvatar(context, null, image3);

        // notes must be non-null here. An empty list leaves all three placeholders in place.
        if (data.notes.size() != 0) {
            //图片
            if (data.notes.size() >= 1 && !ValidationUtils.isNullOrEmpty(data.notes.get(0).cover)) {
                PicUtils.loadSquareImage(context, data.notes.get(0).cover, image1, width);
            }
            if (data.notes.size() >= 2 && !ValidationUtils.isNullOrEmpty(data.notes.get(1).cover)) {
                PicUtils.loadSquareImage(context, data.notes.get(1).cover, image2, width);
            }
            if (data.notes.size() >= 3 && !ValidationUtils.isNullOrEmpty(data.notes.get(2).cover)) {
                PicUtils.loadSquareImage(context, data.notes.get(2).cover, image3, width);
            }
        }

    }
}
