/*
 * Hosts NoteSearchFragment and puts a search box in the action bar that drives it. The int extra
 * "type" picks the mode: 0 (also the default) searches labels, 1 searches goods, and each change
 * to the typed text starts a new request on the fragment. The fragment hands the chosen item back
 * with setResult and finishes this activity, while the cancel button finishes it without a result.
 */
package com.lorrevel.remay.ui.note;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class NoteSearchActivity extends BaseSimpleActivity {
    private NoteSearchFragment noteSearchFragment;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noteSearchFragment = new NoteSearchFragment();
        // This is read in onCreate, before the menu is built, so onCreateOptionsMenu and the text
        // watcher see the chosen mode.
        type = getIntent().getIntExtra("type", 0);
        setFragment(noteSearchFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_release_search_btn, menu);
        View actionView = menu.findItem(R.id.input_content).getActionView();
        final TextView select_type = (TextView) actionView.findViewById(R.id.select_type);
        final TextView search_content = (TextView) actionView.findViewById(R.id.search_content);
        TextView cancel = (TextView) actionView.findViewById(R.id.cancel);
        // Any non-zero type shows the goods caption and hint, but the watcher below searches only
        // for types 0 and 1.
        if (type == 0) {
            select_type.setText("标签");
            search_content.setHint("搜索标签");
        } else {
            select_type.setText("商品");
            search_content.setHint("搜索商品");
        }

        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (type) {
                    case 0:
                        // An empty field starts no search, so clearing the text leaves the last
                        // results on screen.
                        if (s.toString().length() != 0) {
                            noteSearchFragment.loadNoteData(s.toString(), 0);
                        }
                        break;
                    case 1:
                        if (s.toString().length() != 0) {
                            // is_change must be set first, because loadGoodsData sends nothing
                            // while it is false.
                            noteSearchFragment.is_change = true;
                            noteSearchFragment.loadGoodsData(s.toString(), true, 1);
                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResult is not called here, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
