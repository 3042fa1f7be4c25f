/*
 * Shows a NewGoodsFragment inside the base simple activity, with a back icon set on the left
 * first.
 */
package com.lorrevel.remay.ui.shop;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class NewGoodsActivity extends BaseSimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new NewGoodsFragment());
    }
}
