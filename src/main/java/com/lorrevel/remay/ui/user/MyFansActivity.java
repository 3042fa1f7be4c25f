/*
 * Hosts two tabs of MyFansFragment in a ViewPager tied to a TabLayout. A back button finishes with
 * RESULT_OK, and a search button opens SearchFansActivity. The pager adapter builds both fragments
 * once and gives each a type argument chosen by tab index. Through notifyDataSetChanged, callers
 * push counts that are appended to the tab titles.
 */
package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.search)
    ImageView mSearch;

    private SectionPagerAdapter mAdapter;
    private int page;
    /**
     * The pager adapter's constructor reassigns this for each tab, so after onCreate it holds the
     * last tab's fragment.
     */
    private MyFansFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = new MyFansFragment();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets RESULT_OK before finishing so the calling screen receives a result.
                setResult(RESULT_OK);
                finish();
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyFansActivity.this, SearchFansActivity.class);
                startActivity(intent);
            }
        });

        mAdapter = new SectionPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        // Tabs take their text from getPageTitle, so title changes appear once the adapter
        // notifies.
        mTabLayout.setupWithViewPager(mPager);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

    }

    public void notifyDataSetChanged(Integer[] numbers) {
        mAdapter.notifyDataSetChanged(numbers);
    }

    public class SectionPagerAdapter extends FragmentPagerAdapter {

        /**
         * Base titles are kept apart from mTitles so each update appends counts afresh instead of
         * piling them up: 我的粉丝(5) becomes 我的粉丝(7), not 我的粉丝(5)(7).
         */
        private final String[] TAB_LAYOUT_TITLES = {"我的粉丝", "粉丝圈"};
        private String[] mTitles = {"我的粉丝", "粉丝圈"};
        private List<MyFansFragment> fragments = new ArrayList<>();

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 0; i < mTitles.length; i++) {
                fragment = new MyFansFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", MyFansFragment.EXTRA_TYPE_ARRAY[i]);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        /**
         * Counts map to tabs by index; fewer than two leave the later titles unchanged, and more
         * than two throw ArrayIndexOutOfBoundsException.
         */
        public void notifyDataSetChanged(Integer[] numbers) {
            for (int i = 0; i < numbers.length; i++) {
                Integer number = numbers[i];
                mTitles[i] = TAB_LAYOUT_TITLES[i] + "(" + number + ")";
            }
            super.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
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
