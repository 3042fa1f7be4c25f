/*
 * Minimal activity that uses the activity_comment layout and does no view setup of its own.
 */
package com.lorrevel.remay.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrevel.remay.R;

/**
 * <简单业务类>
 */

public class BaseSimpleActivity extends BaseActivity {
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_comment;
    }
}
