/*
 * Hosts a MoreTopiceFragment in the base simple activity, with the back icon on the left; it reads
 * no intent extras.
 */
package com.lorrevel.remay.ui.home;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class MoreTopicActivity extends BaseSimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new MoreTopiceFragment());
    }
}
