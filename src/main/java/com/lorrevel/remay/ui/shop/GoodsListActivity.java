package com.lorrevel.remay.ui.shop;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * Hosts GoodsListFragment, which reads the "type", "type_id" and "hide_type" extras from this
 * activity's intent.
 */
public class GoodsListActivity extends BaseSimpleActivity {

    /**
     * Kept so the share menu item can reach the fragment's shareNote.
     */
    private GoodsListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品列表");
        setLeftIcon(R.mipmap.ic_back);
        fragment = new GoodsListFragment();
        setFragment(fragment);
    }

    /**
     * The share item must be item 0: the fragment hides it through mToolbar's menu for list types
     * that have no share data.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                fragment.shareNote();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
