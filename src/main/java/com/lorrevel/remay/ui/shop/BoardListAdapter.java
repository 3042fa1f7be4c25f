/*
 * Binds one goods model into the item_goal_detail row of a paged list. The cover, country icon and
 * face icon are loaded through PicUtils, and the name, summary and two prices are filled in. The
 * discount field is shown as the current price and price as the original price, which
 * Common.addStrike strikes through. Both prices pass through ValidationUtils.DecimalCheck and are
 * prefixed with "￥".
 */
package com.lorrevel.remay.ui.shop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.Common;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

public class BoardListAdapter extends BasePageListAdapter<GoodsModel> {
    public BoardListAdapter(Context context, List<GoodsModel> data) {
        super(context, data);
    }

    @Override
    public void setItemResourceId() {
        // The base adapter inflates this layout for every row.
        itemResourceId = R.layout.item_goal_detail;
    }

    @Override
    public void distributeData(ItemViewHolder holder, GoodsModel data) {
        ImageView mNewImage = holder.getView(R.id.new_image);
        ImageView mIconSquare = holder.getView(R.id.icon_square);
        ImageView mIconCircle = holder.getView(R.id.icon_circle);
        TextView mGoodName = holder.getView(R.id.good_name);
        TextView mGoodContent = holder.getView(R.id.good_content);
        TextView mCurrentPrice = holder.getView(R.id.current_price);
        TextView mPrimePrice = holder.getView(R.id.prime_price);
        // The cover and face icon go through loadRatioImages with 0.5 and 1 as the last argument,
        // while the country icon uses loadEQAvatar.
        PicUtils.loadRatioImages(context, data.cover, mNewImage, 0.5);
        PicUtils.loadEQAvatar(context, data.country_icon, mIconSquare);
        PicUtils.loadRatioImages(context, data.face_icon, mIconCircle, 1);
        mGoodName.setText(data.name);
        mGoodContent.setText(data.substr);
        mCurrentPrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.discount)));
        mPrimePrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.price)));
        Common.addStrike(mPrimePrice);
    }
}
