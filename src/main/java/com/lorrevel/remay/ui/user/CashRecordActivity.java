/*
 * Shows the withdrawal records: a simple activity that sets a back icon on the left and hosts a
 * new CashRecordFragment.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class CashRecordActivity extends BaseSimpleActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new CashRecordFragment());
    }
}
