/*
 * Shows a RegionFragment inside the simple base activity, with a back icon set on the left.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * 地区
 */
public class RegionActivity extends BaseSimpleActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);

        setFragment(new RegionFragment());
    }
}
