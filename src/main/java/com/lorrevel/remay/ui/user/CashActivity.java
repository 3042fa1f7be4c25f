/*
 * Hosts CashFragment in the simple-activity shell and sets the back icon as its left icon.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * Desc 提现Activity
 */
public class CashActivity extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new CashFragment());
    }
}
