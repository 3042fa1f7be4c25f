package com.lorrevel.remay.ui.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseActivity;

/**
 * 全部分类: two tabs, goods sorted by effect (AllSortEffectFragment) and all brands A-Z
 * (AllSortGoodsFragment).
 */
public class AllSortActivity extends BaseActivity {

    private static final String TITLE = "全部分类";

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.pager)
    ViewPager mPager;

    @Override
    public int getLayoutResID() {
        return R.layout.common_title_fragment;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        // The layout's own title view shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setTitle keeps the base class from writing another title into the title view.
        setTitle(TITLE);
        mToolbarTitle.setText(TITLE);
        mPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mPager);
    }

    public class SectionPagerAdapter extends FragmentPagerAdapter {

        private final String[] mTitles = {"功效", "品牌"};

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 lists the effect groups, page 1 the brands.
            if (position == 0) {
                return new AllSortEffectFragment();
            }
            return new AllSortGoodsFragment();
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
