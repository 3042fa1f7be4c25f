/*
 * Hosts the wallet screen. onCreate sets a back icon and installs a WallectFragment. The options
 * menu adds a details item that opens the record detail activity.
 */
package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class WallectActivity extends BaseSimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new WallectFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details_text, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.details:
                // Only the details item is handled here. Every item, including this one, is also
                // passed to the base class.
                startActivity(new Intent(getApplicationContext(), RecordDetailActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
