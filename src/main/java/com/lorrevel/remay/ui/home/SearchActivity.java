/*
 * Runs a search screen that swaps one container between note, goods and user search fragments. The
 * screen's controls sit in an action-bar view: a type selector, a query field and a cancel button.
 * The starting type comes from the launching intent, and a popup lets the user switch type later.
 * Each switch uses one transaction that hides every fragment created so far, then adds the chosen
 * fragment on first use or shows it again. The shared type field decides which fragment gets the
 * query when the keyboard search action fires.
 */
package com.lorrevel.remay.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;
import com.lorrevel.remay.util.PopUtils;
import com.lorrevel.remay.widget.ActionItem;

public class SearchActivity extends BaseSimpleActivity {

    /**
     * Current category: 0 notes, 1 goods, 2 users. A value outside 0–2 matches no case in either
     * switch, so no fragment is shown and searches do nothing.
     */
    private int type;
    private PopUtils popUtils;
    private SearchNoteFragment noteFragment;
    private SearchGoodsFragment goodsFragment;
    private SearchUserFragment userFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The note fragment exists from here on, so case 0 in onCreateOptionsMenu takes its show
        // branch rather than adding a second instance.
        noteFragment = new SearchNoteFragment();
        setFragment(noteFragment);
        // A missing extra gives 0, the note search.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_btn, menu);

        // The three controls live inside the action view of the input_content item, not the
        // activity layout, so they can only be found after the menu is inflated here.
        View menuView = menu.findItem(R.id.input_content).getActionView();
        final TextView select_type = (TextView) menuView.findViewById(R.id.select_type);
        final TextView search_content = (TextView) menuView.findViewById(R.id.search_content);
        TextView cancel = (TextView) menuView.findViewById(R.id.cancel);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every created fragment first leaves exactly one visible after the add or show
        // below.
        hideFragments(transaction);
        switch (type) {
        case 0:
            if (noteFragment == null) {
                noteFragment = new SearchNoteFragment();
                transaction.add(R.id.fragment_container, noteFragment);
            } else {
                transaction.show(noteFragment);
            }
            select_type.setText("笔记");
            search_content.setHint("搜索笔记");
            break;
        case 1:
            if (goodsFragment == null) {
                goodsFragment = new SearchGoodsFragment();
                transaction.add(R.id.fragment_container, goodsFragment);
            } else {
                transaction.show(goodsFragment);
            }
            select_type.setText("商品");
            search_content.setHint("搜索商品");
            break;
        case 2:
            if (userFragment == null) {
                userFragment = new SearchUserFragment();
                transaction.add(R.id.fragment_container, userFragment);
            } else {
                transaction.show(userFragment);
            }
            select_type.setText("用户");
            search_content.setHint("搜索用户");
            break;
        }
        transaction.commit();

        // popUtils is assigned a few lines below, which works because the listener reads the field
        // only when clicked.
        select_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUtils.show(v);
            }
        });

        // Both size arguments are one third of RMApp.sWidth.
        popUtils = new PopUtils(this, RMApp.sWidth / 3, RMApp.sWidth / 3);
        // Items are added in the order notes, goods, users, so popup positions 0–2 line up with
        // the cases below and with type.
        initData();
        popUtils.setItemOnClickListener(new PopUtils.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                switch (position) {
                case 0:
                    if (noteFragment == null) {
                        noteFragment = new SearchNoteFragment();
                        transaction.add(R.id.fragment_container, noteFragment);
                    } else {
                        transaction.show(noteFragment);
                    }
                    select_type.setText("笔记");
                    search_content.setHint("搜索笔记");
                    // Updating type here routes later searches to the fragment just shown.
                    type = 0;
                    break;
                case 1:
                    if (goodsFragment == null) {
                        goodsFragment = new SearchGoodsFragment();
                        transaction.add(R.id.fragment_container, goodsFragment);
                    } else {
                        transaction.show(goodsFragment);
                    }
                    select_type.setText("商品");
                    search_content.setHint("搜索商品");
                    type = 1;
                    break;
                case 2:
                    if (userFragment == null) {
                        userFragment = new SearchUserFragment();
                        transaction.add(R.id.fragment_container, userFragment);
                    } else {
                        transaction.show(userFragment);
                    }
                    select_type.setText("用户");
                    search_content.setHint("搜索用户");
                    type = 2;
                    break;
                }
                transaction.commit();
            }
        });


        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are ignored but still consumed by the true return. The
                // fragment for type is not null here, because every path that sets type to 0–2 has
                // created that fragment.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = v.getText().toString();
                    switch (type) {
                    case 0:
                        // The typed text, even if empty, goes to the current fragment before its
                        // loading indicator is shown.
                        noteFragment.loadNoteData(keywords);
                        noteFragment.showLoading("加载中...");
                        break;
                    case 1:
                        goodsFragment.loadGoodsData(keywords, true);
                        goodsFragment.showLoading("加载中...");
                        break;
                    case 2:
                        userFragment.loadUserData(keywords, true);
                        userFragment.showLoading("加载中...");
                        break;
                    }

                }
                return true;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    /**
     * The order of these labels gives the positions that onItemClick switches on.
     */
    private void initData() {
        popUtils.addAction(new ActionItem("笔记"));
        popUtils.addAction(new ActionItem("商品"));
        popUtils.addAction(new ActionItem("用户"));
    }

    /**
     * Only fragments created so far are hidden; the others are still null.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (noteFragment != null) {
            transaction.hide(noteFragment);
        }
        if (goodsFragment != null) {
            transaction.hide(goodsFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
    }

}
