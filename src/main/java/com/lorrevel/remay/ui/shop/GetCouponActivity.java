/*
 * Screen that hosts GetCouponFragment in the shared simple activity frame, with the back icon set
 * as its left icon.
 */
package com.lorrevel.remay.ui.shop;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class GetCouponActivity extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new GetCouponFragment());
    }
}
