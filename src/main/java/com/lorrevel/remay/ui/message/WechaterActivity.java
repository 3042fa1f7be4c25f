/*
 * Hosts a three-page message screen with a toolbar and back button, plus a TabLayout linked to a
 * ViewPager. Each page is a WechaterFragment that gets its page index as the "type" argument.
 * onCreate picks the starting tab from the "intent" extra, builds the pager, gives every tab a
 * custom title view, registers the selection listener and selects the starting tab. Selection
 * recolours the custom titles and moves the pager by matching the title text. The fragments reach
 * into mTabLayout to toggle a marker on each tab.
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

public class WechaterActivity extends BaseActivity {
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Index of the tab to select at start; it stays 0 unless the extra picks another.
     */
    private int position;
    private SectionPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.mipmap.ic_back);
        }
        // The back arrow returns RESULT_OK to the caller and closes the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Maps extra "1", "2" or "3" to tab 0, 1 or 2, so "3" selects the third tab. A missing or
        // unknown value leaves position at 0.
        String intent = getIntent().getStringExtra("intent");
        if (intent != null) {
            if (intent.equals("1")) {
                position=0;
            }
            if (intent.equals("2")){
                position=1;
            }
            if (intent.equals("3")){
                position=2;
            }
        }

        mAdapter = new SectionPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mPager);
        // setupTabIcons has to follow setupWithViewPager, because the tabs it fills exist only
        // after that call. The listener is registered before select(), so selecting the starting
        // tab also recolours it and moves the pager.
        setupTabIcons();
        initEvent();
        mTabLayout.getTabAt(position).select();

    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.common_title_fragment;
    }

    /**
     * Keeps the title colours in step with selection: the newly selected tab turns green, the one
     * left behind turns gray, and reselecting a tab does nothing.
     */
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

    /**
     * Picks the page by comparing the tab's title text with the first two titles set in
     * getTabView. Any other text, including the third title, goes to page 2.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView text = (TextView) view.findViewById(R.id.tab_title);
        text.setTextColor(getResources().getColor(R.color.holo_green_light));
        if (text.getText().toString().equals("粉丝")) {
            mPager.setCurrentItem(0);
        } else if (text.getText().toString().equals("下单提示")) {
            mPager.setCurrentItem(1);
        } else {
            mPager.setCurrentItem(2);
        }
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView text = (TextView) view.findViewById(R.id.tab_title);
        text.setTextColor(getResources().getColor(R.color.text_gray));
    }

    /**
     * Indices 0 to 2 must exist, which holds while the adapter reports 3 pages.
     */
    private void setupTabIcons() {
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));
        mTabLayout.getTabAt(2).setCustomView(getTabView(2));
    }

    /**
     * Inflates the tab layout with no parent and sets its title. Only index 0 starts in the green
     * that changeTabSelect gives a selected tab. An index outside 0 to 2 leaves the text as
     * inflated.
     */
    public View getTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.tab_message, null);
        TextView text = (TextView) view.findViewById(R.id.tab_title);
        switch (position) {
            case 0:
                text.setText("粉丝");
                text.setTextColor(getResources().getColor(R.color.holo_green_light));
                break;
            case 1:
                text.setTextColor(getResources().getColor(R.color.text_gray));
                text.setText("下单提示");
                break;
            case 2:
                text.setTextColor(getResources().getColor(R.color.text_gray));
                text.setText("升级提示");
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Returns a new WechaterFragment for each requested page, with "type" set to the page index.
     * Any index above 1 gets type 2.
     */
    public class SectionPagerAdapter extends FragmentPagerAdapter {
        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private WechaterFragment fragment;

        @Override
        public Fragment getItem(int position) {
            fragment = new WechaterFragment();
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putInt("type", 0);
                    break;
                case 1:
                    bundle.putInt("type", 1);
                    break;
                default:
                    bundle.putInt("type", 2);
                    break;
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
