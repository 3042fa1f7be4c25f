package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseActivity;

/**
 * 我的收藏: collected notes (MyNoteFragment) and collected goods (MyGoodsFragment) in two tabs. The
 * menu item switches the tab on screen in and out of edit mode, where checked items can be removed.
 */
public class MyCollectActivity extends BaseActivity {

    private static final String TITLE = "我的收藏";

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.pager)
    ViewPager mPager;

    /**
     * Whether edit mode is on; the menu title reads "取消" while it is, "操作" otherwise.
     */
    private boolean isOperate = false;
    private MenuItem mOperateItem;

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
        // Switching tabs leaves edit mode, so checks never carry over to a tab the user cannot see.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (isOperate) {
                    setOperate(false);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_operate_text, menu);
        mOperateItem = menu.findItem(R.id.operate);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.operate:
                setOperate(!isOperate);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Edit mode is turned on for the tab on screen only, and off for every tab. The delete bar
     * shows with it; leaving it also clears the checks (setEditMode(false)).
     */
    private void setOperate(boolean operate) {
        isOperate = operate;
        if (mOperateItem != null) {
            mOperateItem.setTitle(operate ? "取消" : "操作");
        }
        int visibility = operate ? View.VISIBLE : View.GONE;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (operate && !fragment.getUserVisibleHint()) {
                continue;
            }
            if (fragment instanceof MyNoteFragment) {
                MyNoteFragment noteFragment = (MyNoteFragment) fragment;
                if (noteFragment.mDeleteLayout != null && noteFragment.adapter != null) {
                    noteFragment.mDeleteLayout.setVisibility(visibility);
                    noteFragment.adapter.setEditMode(operate);
                }
            } else if (fragment instanceof MyGoodsFragment) {
                MyGoodsFragment goodsFragment = (MyGoodsFragment) fragment;
                if (goodsFragment.mDeleteLayout != null && goodsFragment.adapter != null) {
                    goodsFragment.mDeleteLayout.setVisibility(visibility);
                    goodsFragment.adapter.setEditMode(operate);
                }
            }
        }
    }

    public class SectionPagerAdapter extends FragmentPagerAdapter {

        private final String[] mTitles = {"笔记", "商品"};

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 lists collected notes, page 1 collected goods.
            if (position == 0) {
                return new MyNoteFragment();
            }
            return new MyGoodsFragment();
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
