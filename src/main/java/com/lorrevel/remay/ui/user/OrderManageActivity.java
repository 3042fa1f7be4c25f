package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrevel.remay.ui.base.BaseTabActivity;

/**
 * 我的订单: one OrderManageFragment tab per order status (all, unpaid, to send, to receive,
 * finished). The "position" extra (0 to 4) picks the tab shown first.
 */
public class OrderManageActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every way out reports RESULT_OK, so a caller waiting for a result reloads its order
        // counts.
        setResult(RESULT_OK);
        setTitle("我的订单");
        // The pager clamps values outside 0 to 4; the tabs follow the pager.
        mPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    /**
     * UnionPay is started on this activity by OrderManageAdapter, so its "pay_result" comes back
     * here. It is handed to the tab on screen, which shows the outcome and reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || !data.hasExtra("pay_result")) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderManageFragment && fragment.getUserVisibleHint()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"全部", "待付款", "待发货", "待收货", "已完成"};
    }

    /**
     * The tab index is the fragment's "type": 0 all, 1 unpaid, 2 to send, 3 to receive, 4 finished.
     */
    @Override
    protected Fragment getTab(int position) {
        OrderManageFragment fragment = new OrderManageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
