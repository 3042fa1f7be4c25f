package com.lorrevel.remay.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.lorrevel.remay.R;

/**
 * A screen of tabs over a pager under the toolbar and its back arrow (layout
 * common_title_fragment). Subclasses name the tabs and the fragment each one shows.
 */
public abstract class BaseTabActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    public TabLayout mTabLayout;
    @Bind(R.id.pager)
    public ViewPager mPager;

    @Override
    public int getLayoutResID() {
        return R.layout.common_title_fragment;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setLeftIcon(R.mipmap.ic_back);
        final String[] titles = getTabTitles();
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getTab(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mPager);
    }

    protected abstract String[] getTabTitles();

    /**
     * A new fragment for the tab at the position.
     */
    protected abstract Fragment getTab(int position);
}
