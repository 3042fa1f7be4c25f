/*
 * Hosts ModifyNameFragment and adds a save action. On save it reads the fragment's nickname field
 * and, if the field is not empty, returns the text to the caller as the "nick_name" extra with
 * RESULT_OK and closes.
 */
package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;
import com.lorrevel.remay.util.ToastUtils;

/**
 * 修改姓名
 */
public class ModifyNameActivity extends BaseSimpleActivity {

    /**
     * Kept so the menu handler can read the fragment's EditText directly, which requires the
     * fragment's view to be bound when save is tapped.
     */
    private ModifyNameFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        fragment = new ModifyNameFragment();
        setFragment(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // Only an empty field is rejected; whitespace has a length above zero and is
                // accepted. After the toast the activity stays open.
                if (fragment.mNickName.getText().toString().length() == 0) {
                    ToastUtils.show(this, "请输入修改的昵称");
                } else {
                    // The intent only carries the extra back through setResult; nothing is started
                    // with it.
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra("nick_name", fragment.mNickName.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
