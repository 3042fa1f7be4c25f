package com.lorrevel.remay.ui.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrevel.remay.ui.base.BaseTabActivity;

/**
 * 全部分类: two tabs, goods sorted by effect (AllSortEffectFragment) and all brands A-Z
 * (AllSortGoodsFragment).
 */
public class AllSortActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("全部分类");
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"功效", "品牌"};
    }

    @Override
    protected Fragment getTab(int position) {
        // Page 0 lists the effect groups, page 1 the brands.
        if (position == 0) {
            return new AllSortEffectFragment();
        }
        return new AllSortGoodsFragment();
    }
}
