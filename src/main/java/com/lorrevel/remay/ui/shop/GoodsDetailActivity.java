/*
 * Hosts a GoodsDetailFragment under a back icon and adds a share action to the options menu;
 * choosing share delegates to the fragment's shareGoods. The fragment is kept in a field so the
 * menu handler reaches the same instance that is on screen.
 */
package com.lorrevel.remay.ui.shop;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class GoodsDetailActivity extends BaseSimpleActivity {

    private GoodsDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        fragment = new GoodsDetailFragment();
        setFragment(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only share is handled here. Every item, share included, still goes on to the superclass
        // handler, whose result is returned.
        switch (item.getItemId()) {
            case R.id.share:
                fragment.shareGoods();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
