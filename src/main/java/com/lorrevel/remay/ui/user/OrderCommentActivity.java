package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * Hosts OrderCommentFragment, which reads "foods_data" and "order_id" from this activity's intent.
 */
public class OrderCommentActivity extends BaseSimpleActivity {

    /**
     * Request code of the gallery pick that OrderCommentAdapter starts on this activity.
     */
    private static final int REQUEST_PICK = 2;

    private OrderCommentFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发表评价");
        setLeftIcon(R.mipmap.ic_back);
        fragment = new OrderCommentFragment();
        setFragment(fragment);
    }

    /**
     * The picked photo is handed to the fragment, which crops it and fills the chosen slot. The
     * crop itself is started by the fragment, so its result reaches the fragment directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
