/*
 * Hosts LoginFragment in the simple activity shell, with an exit icon on the left instead of a
 * back icon.
 */
package com.lorrevel.remay.ui.login;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class LoginActivity extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_exit);
        setFragment(new LoginFragment());
    }
}
