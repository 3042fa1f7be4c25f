/*
 * Shows each coupon passed in from the picker as a row with its price, name, validity range and a
 * use button. Tapping the button puts the chosen coupon's id and name into the activity result and
 * closes the picker, so a screen that started it for a result gets them back.
 */
package com.lorrevel.remay.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.transmit.Coupondetail;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.TimeUtil;

import java.util.List;

public class SelectCouponAdapter extends BasePageListAdapter<Coupondetail> {

    public SelectCouponAdapter(Context context, List<Coupondetail> data) {
        super(context, data);
    }

    @Override
    public void setItemResourceId() {
        // Rows use the item_get_coupon layout, and the button text is set to 使用 for every row.
        itemResourceId = R.layout.item_get_coupon;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, final Coupondetail data) {
        TextView coupon_price = (TextView) viewHolder.getView(R.id.coupon_price);       //优惠券价格
        TextView coupon_explain = (TextView) viewHolder.getView(R.id.coupon_explain);   //优惠券描述
        TextView coupon_validity = (TextView) viewHolder.getView(R.id.coupon_validity);   //优惠券有效期
        TextView get_coupon = (TextView) viewHolder.getView(R.id.get_coupon);   //使用按钮

        String mPrice = String.valueOf(data.price);
        String mDemand_price = String.valueOf(data.demand_price);
        // Only a free-shipping coupon whose price is zero shows 包邮 instead of a number. Every
        // other case shows the price as text, and all cases show the coupon name.
        if (data.coupon_type == 3) {  //3是包邮券
            if (data.price == 0.00) {
                coupon_price.setText("包邮");
                coupon_explain.setText(data.coupon_name);
            }
            else{
                coupon_price.setText(mPrice);
                coupon_explain.setText(data.coupon_name);
            }

        }  else {
            coupon_price.setText(mPrice);
            coupon_explain.setText(data.coupon_name);
        }
        // Both ends of the validity range use the same TimeUtil format and are joined with a dash
        // after the 有效期 prefix.
        String start_time = TimeUtil.getFriendTime(data.start_time, 1);
        String end_time = TimeUtil.getFriendTime(data.end_time, 1);
        coupon_validity.setText("有效期" + start_time + "-" + end_time);
        get_coupon.setText("使用");
        get_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a SelectCouponActivity, because the listener casts it to set
                // the result and finish. The result carries the extras mc_id and coupon_name.
                Intent intent = new Intent(context, OrderPreviewActivity.class);
                intent.putExtra("mc_id", data.coupon_id);
                intent.putExtra("coupon_name",data.coupon_name);
                ((SelectCouponActivity) context).setResult(Activity.RESULT_OK, intent);
                ((SelectCouponActivity) context).finish();
            }
        });
    }

}
