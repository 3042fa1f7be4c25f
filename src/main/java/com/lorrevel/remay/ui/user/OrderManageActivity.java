package com.lorrevel.remay.ui.user;

import android.content.Intent;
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
 * 我的订单: one OrderManageFragment tab per order status (all, unpaid, to send, to receive,
 * finished). The "position" extra (0 to 4) picks the tab shown first.
 */
public class OrderManageActivity extends BaseActivity {

    private static final String TITLE = "我的订单";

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
        // Every way out reports RESULT_OK, so a caller waiting for a result reloads its order
        // counts.
        setResult(RESULT_OK);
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
        // The pager clamps values outside 0 to 4; the tabs follow the pager.
        mPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    /**
     * UnionPay is started on this activity by OrderManageAdapter, so its "pay_result" comes back
     * here. It is handed to the tab on screen, which shows the outcome and reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || !data.hasExtra("pay_result")) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderManageFragment && fragment.getUserVisibleHint()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public class SectionPagerAdapter extends FragmentPagerAdapter {

        private final String[] mTitles = {"全部", "待付款", "待发货", "待收货", "已完成"};

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The tab index is the fragment's "type": 0 all, 1 unpaid, 2 to send, 3 to receive,
            // 4 finished.
            OrderManageFragment fragment = new OrderManageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            fragment.setArguments(bundle);
            return fragment;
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
