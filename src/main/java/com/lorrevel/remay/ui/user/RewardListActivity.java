package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrevel.remay.ui.base.BaseTabActivity;

/**
 * 打赏记录: rewards received (RewardReceiveFragment) and rewards given (RewardGiveFragment) in two
 * tabs.
 */
public class RewardListActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("打赏记录");
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"收到的打赏", "送出的打赏"};
    }

    @Override
    protected Fragment getTab(int position) {
        // Page 0 requests reward type 1 (received), page 1 type 2 (given).
        if (position == 0) {
            return new RewardReceiveFragment();
        }
        return new RewardGiveFragment();
    }
}
