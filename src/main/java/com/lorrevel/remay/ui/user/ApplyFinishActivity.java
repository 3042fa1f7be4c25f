package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * Hosts ApplyFinishFragment, which shows the after-sale request just sent (the "refund_*" extras).
 * Leaving goes back to the order list on the tab given by "position" (2 to send, 4 finished).
 */
public class ApplyFinishActivity extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请售后");
        setLeftIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToOrders();
            }
        });
        setFragment(new ApplyFinishFragment());
    }

    @Override
    public void onBackPressed() {
        backToOrders();
    }

    /**
     * An order list already on the stack is closed together with everything above it and opened
     * again, so it reloads and shows the order's new status.
     */
    private void backToOrders() {
        Intent intent = new Intent(this, OrderManageActivity.class);
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
