/*
 * Hosts a SystemmessageFragment and sets its title and list type from the launching intent. An
 * "intent" extra of "1" gives the system-notice title and type 1. A value of "2" gives the
 * points-notice title and type 0. Any other value keeps the "title" extra and type 0.
 */
package com.lorrevel.remay.ui.message;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class SystemmessageActivity extends BaseSimpleActivity {


    private SystemmessageFragment fragment;

    private String titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = getIntent().getStringExtra("title");
        setLeftIcon(R.mipmap.ic_back);
        fragment = new SystemmessageFragment();
        setFragment(fragment);
        String data = getIntent().getStringExtra("intent");
        if (data != null && data.equals("1")) {
            titles = "系统通知";
            fragment.type = 1;
        }
        if (data != null && data.equals("2")) {
            titles = "积分通知";
            fragment.type = 0;
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        mTitleView.setText(titles);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before super so it is already in place when the activity finishes.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }
}
