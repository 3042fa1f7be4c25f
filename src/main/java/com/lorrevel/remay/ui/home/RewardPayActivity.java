/*
 * Hosts RewardPayFragment under a title bar with a back icon, and shows the "title" intent extra
 * as the screen title.
 */
package com.lorrevel.remay.ui.home;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * 余额
 */
public class RewardPayActivity extends BaseSimpleActivity {
    private String titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = getIntent().getStringExtra("title");
        setLeftIcon(R.mipmap.ic_back);

        setFragment(new RewardPayFragment());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Whatever title the base class sets is overwritten by the intent's title extra, which may
        // be null.
        mTitleView.setText(titles);
    }
}
