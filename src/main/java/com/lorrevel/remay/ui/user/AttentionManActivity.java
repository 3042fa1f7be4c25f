/*
 * Hosts an AttentionManFragment under a back icon, titles the screen with the "title" intent extra
 * or a fixed fallback when that extra is absent, and reports RESULT_OK when the user backs out.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class AttentionManActivity extends BaseSimpleActivity {
    private AttentionManFragment fragment;
    private String titles;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = getIntent().getStringExtra("title");
        setLeftIcon(R.mipmap.ic_back);
        fragment = new AttentionManFragment();
        setFragment(fragment);
    }

    @Override protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titles is read in onCreate; a null here means the launching intent carried no title
        // extra.
        if (titles == null) {
            mTitleView.setText("新的说苗");
        } else {
            mTitleView.setText(titles);
        }
    }

    @Override public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }
}
