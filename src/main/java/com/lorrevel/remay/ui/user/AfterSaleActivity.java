/*
 * Shows AfterSaleFragment through BaseSimpleActivity's setFragment, with the back icon set as the
 * left icon.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class AfterSaleActivity extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new AfterSaleFragment());
    }
}
