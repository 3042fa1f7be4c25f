/*
 * Hosts a CartFragment and lets a toolbar menu item switch the fragment's adapter in and out of
 * edit mode, recoloring the fragment's operate view to match. Both the back icon and the back key
 * leave edit mode and return RESULT_OK.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class CartActivity extends BaseSimpleActivity {
    private CartFragment fragment;

    /**
     * Tracks whether the edit toggle is on; it starts false, so the first tap enters edit mode.
     */
    private boolean isEdit = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new CartFragment();

        setLeftIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override public void onClick(View v) {
                fragment.adapter.setEditMode(false);
                setResult(RESULT_OK);
                finish();
            }
        });

        setFragment(fragment);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_text, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                // Each tap flips isEdit and changes the item title, the operate view's color and
                // the adapter's edit mode together, keeping the three in step.
                if (!isEdit) {
                    isEdit = true;
                    item.setTitle("完成");
                    fragment.mOperate.setBackgroundColor(getResources().getColor(R.color.red));
                    fragment.adapter.setEditMode(true);
                } else {
                    isEdit = false;
                    item.setTitle("编辑");
                    fragment.mOperate.setBackgroundColor(getResources().getColor(R.color.holo_green_light));
                    fragment.adapter.setEditMode(false);
                }
                break;
            default:
                break;
        }
        // Returns the base result rather than true, so the base activity still handles every
        // selection.
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        fragment.adapter.setEditMode(false);
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
