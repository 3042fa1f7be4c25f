package com.lorrevel.remay.ui.shop;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * Hosts BoardListFragment, which reads "board_id" from this activity's intent. The "title" extra
 * (the board name) is the heading.
 */
public class BoardListActivity extends BaseSimpleActivity {

    /**
     * Kept so the share menu item can reach the fragment's shareNote.
     */
    private BoardListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setLeftIcon(R.mipmap.ic_back);
        fragment = new BoardListFragment();
        setFragment(fragment);
    }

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
