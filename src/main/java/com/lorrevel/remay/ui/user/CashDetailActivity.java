/*
 * Hosts CashDetailFragment in the simple-activity shell with the back icon on the left, so the
 * extras sent to this activity are the ones that fragment reads.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class CashDetailActivity extends BaseSimpleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new CashDetailFragment());
    }
}
