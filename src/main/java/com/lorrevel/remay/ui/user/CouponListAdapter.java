/*
 * Fills an item_coupon_list row from a CouponModel. status picks the text colors, the status label
 * and the background. Price and name are written only when present. The validity period is written
 * for every row. An unused coupon of type 3 gets its own postage background and a special label
 * when its price is 0.
 */
package com.lorrevel.remay.ui.user;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.CouponModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

public class CouponListAdapter extends BasePageListAdapter<CouponModel> {
    public CouponListAdapter(Context context, List<CouponModel> data) {
        super(context, data);
    }

    /**
     * Scratch value shared by every row; it is always set just before it is used.
     */
    private String mPrice;
    @Override
    public void setItemResourceId() {
        // Sets the row layout through the inherited itemResourceId field.
        itemResourceId = R.layout.item_coupon_list;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, CouponModel data) {
        TextView coupon_price = (TextView) viewHolder.getView(R.id.coupon_price);
        TextView coupon_explain = (TextView) viewHolder.getView(R.id.coupon_explain);
        TextView coupon_validity = (TextView) viewHolder.getView(R.id.coupon_validity);
        TextView status = (TextView) viewHolder.getView(R.id.status);
        RelativeLayout container = (RelativeLayout) viewHolder.getView(R.id.container);
        //根据优惠券状态显示（0未使用，1已使用，2已过期)
        switch (data.status) {
            case 0:
                coupon_price.setTextColor(context.getResources().getColor(R.color.holo_green_light));
                coupon_explain.setTextColor(context.getResources().getColor(R.color.black_c0));
                coupon_validity.setTextColor(context.getResources().getColor(R.color.black_c0));
                status.setTextColor(context.getResources().getColor(R.color.black_c0));
                status.setText("未使用");
                // Type 3 sets its own price, name and background, and its break skips the shared
                // price code below.
                if (data.coupon_type == 3) {
                    //包邮券
                    if (data.price == 0) {
                        coupon_price.setText("包邮");
                    } else if (!ValidationUtils.isNullOrEmpty(data.price)) {
                        mPrice = String.valueOf((data.price));
                        coupon_price.setText("￥" + mPrice);
                    }
                    //说明
                    if (!ValidationUtils.isNullOrEmpty(data.coupon_name)) {
                        coupon_explain.setText(data.coupon_name);
                    }
                    container.setBackgroundResource(R.mipmap.bg_coupon_postage);
                    break;
                } else {
                    // Other types go on to the shared price and name code below.
                    container.setBackgroundResource(R.mipmap.bg_coupon_unuse);
                }
                //金额
                if (!ValidationUtils.isNullOrEmpty(data.price)) {
                    mPrice = String.valueOf((data.price));
                    coupon_price.setText("￥" + mPrice);
                }
                //说明
                if (!ValidationUtils.isNullOrEmpty(data.coupon_name)) {
                    coupon_explain.setText(data.coupon_name);
                }
                break;
            case 1:
                // Used and expired rows share the same gray text; they differ only in label and
                // background.
                coupon_price.setTextColor(context.getResources().getColor(R.color.gray_a0));
                coupon_explain.setTextColor(context.getResources().getColor(R.color.gray_a0));
                coupon_validity.setTextColor(context.getResources().getColor(R.color.gray_a0));
                status.setTextColor(context.getResources().getColor(R.color.gray_a0));
                status.setText("已使用");
                container.setBackgroundResource(R.mipmap.bg_coupon_use);
                //金额
                if (!ValidationUtils.isNullOrEmpty(data.price)) {
                    mPrice = String.valueOf((data.price));
                    coupon_price.setText("￥" + mPrice);
                }
                //说明
                if (!ValidationUtils.isNullOrEmpty(data.coupon_name)) {
                    coupon_explain.setText(data.coupon_name);
                }
                break;
            case 2:
                coupon_price.setTextColor(context.getResources().getColor(R.color.gray_a0));
                coupon_explain.setTextColor(context.getResources().getColor(R.color.gray_a0));
                coupon_validity.setTextColor(context.getResources().getColor(R.color.gray_a0));
                status.setTextColor(context.getResources().getColor(R.color.gray_a0));
                status.setText("已过期");
                container.setBackgroundResource(R.mipmap.bg_coupon_overdue);
                //金额
                if (!ValidationUtils.isNullOrEmpty(data.price)) {
                    mPrice = String.valueOf((data.price));
                    coupon_price.setText("￥" + mPrice);
                }
                //说明
                if (!ValidationUtils.isNullOrEmpty(data.coupon_name)) {
                    coupon_explain.setText(data.coupon_name);
                }
                break;
        }
        // This runs after the switch for every status, because each break only leaves the switch.
        String start_time = TimeUtil.getFriendTime(data.start_time, 1);
        String end_time = TimeUtil.getFriendTime(data.end_time, 1);
        coupon_validity.setText("有效期" + start_time + "一" + end_time);

    }
}
