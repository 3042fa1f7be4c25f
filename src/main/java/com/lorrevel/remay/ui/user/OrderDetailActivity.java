package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * Hosts OrderDetailFragment, which reads "order_id" from this activity's intent.
 */
public class OrderDetailActivity extends BaseSimpleActivity {

    private OrderDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        setLeftIcon(R.mipmap.ic_back);
        fragment = new OrderDetailFragment();
        setFragment(fragment);
    }

    /**
     * UnionPay is started on this activity, so its "pay_result" comes back here and is handed to
     * the fragment, which shows the outcome and reloads the order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("pay_result")) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
