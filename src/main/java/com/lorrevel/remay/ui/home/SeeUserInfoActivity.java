/*
 * Hosts SeeUserInfoFragment with a back icon and shows the "title" extra, the nickname sent by
 * SearchUserAdapter, as its title.
 */
package com.lorrevel.remay.ui.home;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class SeeUserInfoActivity extends BaseSimpleActivity {

    private String titles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = getIntent().getStringExtra("title");
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new SeeUserInfoFragment());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Ignores the title passed in and always shows the stored extra.
        mTitleView.setText(titles);
    }
}
