/*
 * First reset screen: it shows a back icon on the left and hosts ResetFragment, which checks the
 * phone number by SMS code.
 */
package com.lorrevel.remay.ui.login;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class ResetActivity extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new ResetFragment());
    }
}
