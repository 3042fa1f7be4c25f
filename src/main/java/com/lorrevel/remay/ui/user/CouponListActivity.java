/*
 * Shows the user's coupon list in a CouponListFragment with a back icon. An action-bar item opens
 * a dialog where a redemption code can be typed. Confirming sends the code through
 * MallNetManager.getCoupon. On success the fragment reloads its list, so the redeemed coupon
 * appears.
 */
package com.lorrevel.remay.ui.user;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.request.GetCouponRequest;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class CouponListActivity extends BaseSimpleActivity {
    /**
     * Kept so that exchangeCode's success callback can make the list reload.
     */
    private CouponListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        fragment = new CouponListFragment();
        setFragment(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the R.id.exchange item that is handled below.
        getMenuInflater().inflate(R.menu.menu_exchange_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.exchange:
                //弹出优惠券兑换框
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.add_dialog);
                final View hintView = View.inflate(this, R.layout.dialog_coupon_exchange, null);
                builder.setCancelable(true);
                builder.setView(hintView);
                final Dialog dialog = builder.create();
                dialog.show();

                final TextView input_number = (TextView) hintView.findViewById(R.id.input_number);
                TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
                TextView confirm = (TextView) hintView.findViewById(R.id.confirm);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code is sent as typed, even when empty, and the dialog closes at
                        // once without waiting for the reply.
                        String code = input_number.getText().toString();
                        exchangeCode(code);
                        dialog.dismiss();
                    }
                });
                break;
        }
        // Every item, including exchange, also goes to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    private void exchangeCode(String code){
        GetCouponRequest request = new GetCouponRequest(0, code);
        MallNetManager.Instance.getCoupon(request, new CallBack<BaseResponse>(this) {
            @Override
            protected void onSuccess(BaseResponse result) {
                // Reloads the whole list rather than adding the new coupon by hand.
                fragment.loadData();
            }

            // A failed redemption leaves the list unchanged.
            @Override
            protected void onFailure(int code) {

            }
        });
    }
}
