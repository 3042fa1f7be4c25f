/*
 * Registration screen host: sets ic_back as the left icon and installs a RegisterFragment, which
 * holds the whole registration form and its logic.
 */
package com.lorrevel.remay.ui.register;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class RegisterActivity extends BaseSimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new RegisterFragment());
    }
}
