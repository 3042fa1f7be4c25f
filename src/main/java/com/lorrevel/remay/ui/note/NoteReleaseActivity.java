package com.lorrevel.remay.ui.note;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * Hosts NoteReleaseFragment, which reads every extra itself: "filePath" for a new note, or
 * "is_edit" with the note's fields when NoteDetailFragment edits one.
 */
public class NoteReleaseActivity extends BaseSimpleActivity {

    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        if (isEdit) {
            // The fragment finishes without a result after saving an edit, while the detail screen
            // reloads only on RESULT_OK, so edit mode always answers OK (a cancelled edit just
            // reloads the unchanged note).
            setResult(RESULT_OK);
        }
        setFragment(new NoteReleaseFragment());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleView != null) {
            mTitleView.setText(isEdit ? "编辑笔记" : "发布笔记");
        }
    }
}
