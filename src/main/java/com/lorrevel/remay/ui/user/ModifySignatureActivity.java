/*
 * Hosts ModifySignatureFragment with a save action that checks the signature's length. A valid
 * signature goes back to the caller under the "sinature" extra with RESULT_OK, and the activity
 * finishes. It reads the fragment's field directly, so the fragment view must be bound when save
 * is tapped.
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
 * 修改签名
 */
public class ModifySignatureActivity extends BaseSimpleActivity {
    private ModifySignatureFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        fragment = new ModifySignatureFragment();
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
                // Accepted lengths are 1 to 100 chars as counted by String.length(): 100 passes,
                // 101 shows the limit toast, and 0 shows the prompt. In both rejections the
                // activity stays open.
                if (fragment.mSignature.getText().toString().length() == 0) {
                    ToastUtils.show(this, "请输入修改的签名");
                } else if (fragment.mSignature.getText().toString().length() > 100) {
                    ToastUtils.show(this, "签名长度不超过100字");
                } else {
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    // The caller must read the extra under this key exactly as spelled; the intent
                    // only carries the data back.
                    intent.putExtra("sinature", fragment.mSignature.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
