package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseTabActivity;

/**
 * 我的收藏: collected notes (MyNoteFragment) and collected goods (MyGoodsFragment) in two tabs. The
 * menu item switches the tab on screen in and out of edit mode, where checked items can be removed.
 */
public class MyCollectActivity extends BaseTabActivity {

    /**
     * Whether edit mode is on; the menu title reads "取消" while it is, "操作" otherwise.
     */
    private boolean isOperate = false;
    private MenuItem mOperateItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的收藏");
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

    @Override
    protected String[] getTabTitles() {
        return new String[]{"笔记", "商品"};
    }

    @Override
    protected Fragment getTab(int position) {
        // Page 0 lists collected notes, page 1 collected goods.
        if (position == 0) {
            return new MyNoteFragment();
        }
        return new MyGoodsFragment();
    }
}
