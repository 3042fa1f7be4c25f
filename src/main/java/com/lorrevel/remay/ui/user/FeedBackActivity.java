/*
 * Hosts FeedBackFragment under a back icon; the activity itself adds nothing else.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * 标题：意见反馈
 */
public class FeedBackActivity extends BaseSimpleActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new FeedBackFragment());
    }
}
