/*
 * Hosts the coupon picker: a screen with a back icon on the left of the header and a
 * SelectCouponFragment as its content.
 */
package com.lorrevel.remay.ui.shop;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * 选择优惠券
 */
public class SelectCouponActivity extends BaseSimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*设置头部 左功能按钮*/
        setLeftIcon(R.mipmap.ic_back);
        /*设置中间fragment*/
        setFragment(new SelectCouponFragment());
    }

}
