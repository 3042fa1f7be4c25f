/*
 * Hosts ReceiptAddressFragment in the BaseSimpleActivity frame with a back icon, and returns
 * RESULT_OK to its caller when back is pressed.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * 收货地址列表页面
 */
public class ReceiptAddressActivity extends BaseSimpleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new ReceiptAddressFragment());
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller receives it, though no data Intent is
        // attached.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
