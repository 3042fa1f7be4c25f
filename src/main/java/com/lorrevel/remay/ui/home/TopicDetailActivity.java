/*
 * Hosts a TopicDetailFragment behind a back icon and always shows the "title" intent extra as its
 * title.
 */
package com.lorrevel.remay.ui.home;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class TopicDetailActivity extends BaseSimpleActivity {

    private String titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = getIntent().getStringExtra("title");
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new TopicDetailFragment());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Ignores the title argument and writes the extra stored in onCreate instead.
        mTitleView.setText(titles);
    }
}
