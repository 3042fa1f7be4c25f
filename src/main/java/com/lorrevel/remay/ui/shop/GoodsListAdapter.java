/*
 * Fills one grid cell per product: the cover image scaled to a precomputed width, the country
 * icon, the name, and the discount and original prices prefixed with a fullwidth yen sign, with
 * the original price struck through.
 */
package com.lorrevel.remay.ui.shop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.Common;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

public class GoodsListAdapter extends BasePageListAdapter<GoodsModel> {

    private int width;

    public GoodsListAdapter(Context context, List<GoodsModel> data) {
        super(context, data);

        // Computes the cell width for two columns as screen width minus 30 dp, halved. For
        // example, a 1080 px screen at density 3 gives (1080 - 90) / 2 = 495 px.
        width = (RMApp.sWidth - DensityUtil.dip2px(context, 30)) / 2;
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.item_goods_detail;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, GoodsModel data) {
        ImageView good_image = viewHolder.getView(R.id.good_image);
        ImageView district = viewHolder.getView(R.id.district);
        TextView good_name = viewHolder.getView(R.id.good_name);
        TextView current_price = viewHolder.getView(R.id.current_price);
        TextView prime_price = viewHolder.getView(R.id.prime_price);

        PicUtils.loadOriginalRatioImages(context, data.cover, good_image, width);
        PicUtils.loadEQAvatar(context, data.country_icon, district);
        // Rows are recycled, so the name is cleared first; an empty name leaves the cell blank
        // instead of showing an earlier product's name.
        good_name.setText("");
        if (!ValidationUtils.isNullOrEmpty(data.name)) {
            good_name.setText(data.name);
        }
        // Each price appears only when present, passed through String.valueOf and then
        // DecimalCheck.
        if (!ValidationUtils.isNullOrEmpty(data.discount)) {
            current_price.setText("\uffe5" + ValidationUtils.DecimalCheck(String.valueOf(data.discount)));
        }
        if (!ValidationUtils.isNullOrEmpty(data.price)) {
            prime_price.setText("\uffe5" + ValidationUtils.DecimalCheck(String.valueOf(data.price)));
        }
        // Applies the strike-through to the original price on every bind.
        Common.addStrike(prime_price);
    }
}
