/*
 * Screen that hosts AddBankFragment in the shared simple-activity frame with a back icon; the
 * fragment hands its result back through this activity.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class AddBankActivity extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new AddBankFragment());
    }
}
