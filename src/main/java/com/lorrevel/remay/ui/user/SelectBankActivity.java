/*
 * Hosts SelectBankFragment, the bank picker list, inside the simple base activity with a back icon
 * on the left.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * 选择银行
 */
public class SelectBankActivity extends BaseSimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new SelectBankFragment());
    }
}
