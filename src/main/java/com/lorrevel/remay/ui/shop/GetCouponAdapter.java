/*
 * Binds each coupon to a row of item_get_coupon and lets the user claim it. distributeData writes
 * the amount, name and validity range into the row and hooks the claim button to getCoupon.
 * getCoupon sends the coupon id to the server and reports the outcome with a toast.
 */
package com.lorrevel.remay.ui.shop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.request.GetCouponRequest;
import com.lorrevel.remay.net.model.response.CouponModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ToastUtils;

import java.util.List;

public class GetCouponAdapter extends BasePageListAdapter<CouponModel> {

    public GetCouponAdapter(Context context, List<CouponModel> data) {
        super(context, data);
    }

    @Override
    public void setItemResourceId() {
        // Tells the base adapter which layout each row uses.
        itemResourceId = R.layout.item_get_coupon;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, final CouponModel data) {
        TextView coupon_price = (TextView) viewHolder.getView(R.id.coupon_price);
        TextView coupon_explain = (TextView) viewHolder.getView(R.id.coupon_explain);
        TextView coupon_validity = (TextView) viewHolder.getView(R.id.coupon_validity);
        TextView get_coupon = (TextView) viewHolder.getView(R.id.get_coupon);
        String mPrice = String.valueOf(data.price);
        String demand_price = String.valueOf(data.demand_price);
        // Only a type 3 coupon with price 0 shows the fixed text label in place of the amount.
        // Every other coupon shows its price as String.valueOf renders it.
        if (data.coupon_type == 3){
            if (data.price == 0){
                coupon_price.setText("包邮");
                coupon_explain.setText(data.coupon_name);
            }else {
                coupon_price.setText(mPrice);
                coupon_explain.setText(data.coupon_name);
            }
        }else {
            coupon_price.setText(mPrice);
            coupon_explain.setText(data.coupon_name);
        }
        // Both times use the same TimeUtil mode, so the range reads as start-end after the
        // validity prefix.
        String start_time = TimeUtil.getFriendTime(data.start_time,1);
        String end_time = TimeUtil.getFriendTime(data.end_time,1);
        coupon_validity.setText("有效期"+start_time+"-"+end_time);
        // The listener captures this row's coupon, and each bind sets a new listener, so a
        // recycled row always claims its current coupon.
        get_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCoupon(String.valueOf(data.coupon_id));
            }
        });
    }

    private void getCoupon(String coupon_id) {
        // The request always carries 1 as its first value, together with the coupon id as a
        // string.
        GetCouponRequest request = new GetCouponRequest(1,coupon_id);
        MallNetManager.Instance.getCoupon(request, new CallBack<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse result) {
                // Only a toast reports the outcome; the row and the list stay unchanged after a
                // claim.
                ToastUtils.show(context,"领取成功");
            }

            @Override
            protected void onFailure(int code) {
                ToastUtils.show(context,"领取失败");
            }
        });
    }
}
