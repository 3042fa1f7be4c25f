/*
 * Shows a two-tab notice screen, 订单 and 优惠券, where each page is a MallNoticeFragment that differs
 * only in its "type" argument. onCreate sets up the toolbar, picks the opening tab from the
 * "intent" extra, attaches the adapter, and gives each tab a custom title view. It then installs
 * the listener and selects that tab. The listener recolours titles and maps title text back to a
 * page, so the strings in getTabView and changeTabSelect must match.
 */
package com.lorrevel.remay.ui.message;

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

/*消息列表*/
public class MallNoticeActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.pager)
    ViewPager mPager;
    /**
     * Holds only the fragment most recently built by getItem.
     */
    private MallNoticeFragment fragment;
    private SectionPagerAdapter mAdapter;
    /**
     * Stays 0 unless the extra is "2", which opens the second tab.
     */
    private int position;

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
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.mipmap.ic_back);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
            }
        });
        String intent = getIntent().getStringExtra("intent");
        if(intent != null) {
            if (intent.equals("1")) {
                position = 0;
            }
            if (intent.equals("2")) {
                position = 1;
            }
        }
        // The tabs exist only after setupWithViewPager, so setupTabIcons and getTabAt must follow
        // it.
        mAdapter = new SectionPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mPager);
        setupTabIcons();
        initEvent();
        // Selecting tab 0 when it is already selected reports a reselection, so its green colour
        // comes from getTabView.
        mTabLayout.getTabAt(position).select();      //滑入当前点击页面
    }

    private void initEvent() {
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void changeTabSelect(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
        textView.setTextColor(getResources().getColor(R.color.holo_green_light));
        // Any title other than 订单, which here is 优惠券, leads to page 1.
        if (textView.getText().toString().equals("订单")) {
            mPager.setCurrentItem(0);
        } else {
            mPager.setCurrentItem(1);
        }
    }


    private void changeTabNormal(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
        textView.setTextColor(getResources().getColor(R.color.text_gray));
    }

    private void setupTabIcons() {
        // Both indices must stay within getCount, or getTabAt returns null.
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));
    }

    public View getTabView(int position) {
        View v = getLayoutInflater().inflate(R.layout.tab_message, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_title);
        // Tab 0 starts green and tab 1 starts grey, matching the pager's first page.
        switch (position) {
            case 0:
                tv.setText("订单");
                tv.setTextColor(getResources().getColor(R.color.holo_green_light));
                break;
            case 1:
                tv.setTextColor(getResources().getColor(R.color.text_gray));
                tv.setText("优惠券");
                break;
        }
        return v;
    }

    public class SectionPagerAdapter extends FragmentPagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 gets type 0, and every other page gets type 1.
            fragment = new MallNoticeFragment();
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putInt("type", 0);
                    break;
                default:
                    bundle.putInt("type", 1);
                    break;
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the two tabs labelled in getTabView and given views in setupTabIcons.
            return 2;
        }
    }
}
