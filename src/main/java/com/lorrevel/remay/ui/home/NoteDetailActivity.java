package com.lorrevel.remay.ui.home;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

/**
 * Hosts NoteDetailFragment for the "note_id" extra. The toolbar's single item opens the share
 * dialog (with edit and delete on the user's own note); the fragment gives it the share icon on
 * other users' notes.
 */
public class NoteDetailActivity extends BaseSimpleActivity {

    /**
     * Kept so the menu item can reach the fragment's shareNote.
     */
    private NoteDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        // Filled now, not at the first frame: the note may load before it.
        onCreateOptionsMenu(mToolbar.getMenu());
        fragment = new NoteDetailFragment();
        setFragment(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // NoteDetailFragment changes item 0 of this menu once the note has loaded.
        getMenuInflater().inflate(R.menu.menu_share_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                fragment.shareNote();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleView != null) {
            mTitleView.setText("笔记详情");
        }
    }
}
