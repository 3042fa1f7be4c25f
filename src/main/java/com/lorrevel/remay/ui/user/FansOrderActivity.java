/*
 * Hosts FansOrderFragment under a back icon and adds an options menu whose fans item opens
 * MyFansActivity.
 */
package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class FansOrderActivity extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new FansOrderFragment());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fans_text,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the fans item is handled here; every item, that one included, still goes on to the
        // superclass handler.
        switch (item.getItemId()){
            case R.id.fans:
                startActivity(new Intent(FansOrderActivity.this,MyFansActivity.class));
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
