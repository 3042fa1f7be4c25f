/*
 * Hosts AttentionLabelFragment behind a back icon and adds one menu item that switches the list in
 * and out of edit mode. Each tap on the item flips isOperate, shows or hides the fragment's delete
 * layout, sets the adapter's edit mode and swaps the item title between cancel and operate. It
 * reaches the fragment's fields directly, so the fragment's views and adapter must exist before
 * the item is tapped.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class AttentionLabelActivity extends BaseSimpleActivity {
    private AttentionLabelFragment fragment;
    /**
     * This starts false to match the adapter's initial edit mode.
     */
    private boolean isOperate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new AttentionLabelFragment();
        setLeftIcon(R.mipmap.ic_back);
        setFragment(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_operate_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.operate:
                if (!isOperate) {
                    isOperate = true;
                    fragment.mDeleteLayout.setVisibility(View.VISIBLE);
                    fragment.adapter.setEditMode(true);
                    item.setTitle("取消");
                } else {
                    isOperate = false;
                    fragment.mDeleteLayout.setVisibility(View.GONE);
                    // Leaving edit mode also clears every row's selection in the adapter.
                    fragment.adapter.setEditMode(false);
                    item.setTitle("操作");
                }
                break;
            default:
                break;
        }
        // Any item, handled or not, is still passed to the base activity.
        return super.onOptionsItemSelected(item);
    }
}
