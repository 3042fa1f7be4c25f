/*
 * Shows a five-tab screen of message lists: a TabLayout above a ViewPager whose pages come from
 * SectionPagerAdapter. onCreate sets up the toolbar and reads a string extra named "intent" to
 * choose the opening tab. It then attaches the adapter, gives each tab a custom title view,
 * installs the tab listener and selects the chosen tab. The listener recolours the custom titles
 * and maps a title's text back to a page index. Because of that, the texts set in getTabView and
 * the strings compared in changeTabSelect must stay identical.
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
import com.lorrevel.remay.ui.base.BaseListFragment;

/*消息列表*/
public class CommunityActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.pager)
    ViewPager mPager;
    /**
     * Each field holds only the fragment most recently built by getItem for its kind, and each
     * later getItem call overwrites it.
     */
    private MessageTypeFragment typeFragment;
    private ShuoMiaoFragment shuoMiaoFragment;
    private SectionPagerAdapter mAdapter;
    /**
     * Index of the tab to open. It stays 0 when the extra is missing or is not one of "1" to "5".
     */
    private int position;

    @Override
    public int getLayoutResID() {
        return R.layout.common_title_fragment;
    }

    /**
     * Does nothing here; all tab setup runs in onCreate instead.
     */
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
        // The extra maps to a tab one lower. For example, "3" gives position 2, the 评论 tab, and
        // any other value leaves position at 0.
        String intent = getIntent().getStringExtra("intent");
        if(intent != null) {
            if (intent.equals("1")) {
                position = 0;
            }
            if (intent.equals("2")) {
                position = 1;
            }
            if (intent.equals("3")) {
                position = 2;
            }
            if (intent.equals("4")) {
                position = 3;
            }
            if (intent.equals("5")) {
                position = 4;
            }
        }
        // setupWithViewPager creates the tabs from the adapter. setupTabIcons must come after it,
        // or getTabAt would return null.
        mAdapter = new SectionPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mPager);
        setupTabIcons();
        // From here on, changeTabSelect moves the pager itself by matching the tab's title text.
        initEvent();
        // When position is 0 that tab is already selected, so select reports a reselection rather
        // than onTabSelected. Its green colour then comes from getTabView.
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
        // Every tab has a custom view, because setupTabIcons runs before this listener is
        // installed.
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
        textView.setTextColor(getResources().getColor(R.color.holo_green_light));
        // Any title other than the first four, which here is 打赏, falls through to page 4.
        if (textView.getText().toString().equals("说苗")) {
            mPager.setCurrentItem(0);
        } else if (textView.getText().toString().equals("点赞")) {
            mPager.setCurrentItem(1);
        } else if (textView.getText().toString().equals("评论")) {
            mPager.setCurrentItem(2);
        } else if(textView.getText().toString().equals("收藏")){
            mPager.setCurrentItem(3);
        } else {
            mPager.setCurrentItem(4);
        }
    }


    private void changeTabNormal(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
        // The unselected tab goes back to the grey that getTabView gives every tab except the
        // first.
        textView.setTextColor(getResources().getColor(R.color.text_gray));
    }

    private void setupTabIcons() {
        // Indices 0 to 4 must match getCount; with fewer pages, getTabAt returns null and this
        // line fails.
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));
        mTabLayout.getTabAt(2).setCustomView(getTabView(2));
        mTabLayout.getTabAt(3).setCustomView(getTabView(3));
        mTabLayout.getTabAt(4).setCustomView(getTabView(4));
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the tab receives the view without layout params from a
        // container.
        View v = getLayoutInflater().inflate(R.layout.tab_message, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_title);
        // Only tab 0 starts green, matching the pager's first page, and the others start grey. A
        // position outside 0 to 4 keeps the layout's own text and colour.
        switch (position) {
            case 0:
                tv.setText("说苗");
                tv.setTextColor(getResources().getColor(R.color.holo_green_light));
                break;
            case 1:
                tv.setTextColor(getResources().getColor(R.color.text_gray));
                tv.setText("点赞");
                break;
            case 2:
                tv.setTextColor(getResources().getColor(R.color.text_gray));
                tv.setText("评论");
                break;
            case 3:
                tv.setTextColor(getResources().getColor(R.color.text_gray));
                tv.setText("收藏");
                break;
            case 4:
                tv.setTextColor(getResources().getColor(R.color.text_gray));
                tv.setText("打赏");
                break;
        }
        return v;
    }

    /**
     * Builds page fragments on demand: page 0 is a ShuoMiaoFragment and pages 1 to 4 are
     * MessageTypeFragments with different "type" arguments.
     */
    public class SectionPagerAdapter extends FragmentPagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseListFragment fragment;
            if (position == 0) {
                // 说苗 0
                shuoMiaoFragment = new ShuoMiaoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);   //说苗=2
                shuoMiaoFragment.setArguments(bundle);
                fragment = shuoMiaoFragment;
            } else {
                typeFragment = new MessageTypeFragment();
                Bundle bundle = new Bundle();
                // The type is one less than the page: page 1 gives 0, page 2 gives 1, page 3 gives
                // 2, and page 4 or any higher index gives 3.
                switch (position) {
                    case 1:
                        bundle.putInt("type", 0);
                        break;
                    case 2:
                        bundle.putInt("type", 1);
                        break;
                    case 3:
                        bundle.putInt("type", 2);
                        break;
                    default:
                        bundle.putInt("type", 3);
                        break;
                }
                typeFragment.setArguments(bundle);
                fragment = typeFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of tabs labelled in getTabView and given views in
            // setupTabIcons.
            return 5;
        }
    }

}
