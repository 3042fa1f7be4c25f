package com.lorrevel.remay.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.util.AppManager;

/**
 * Base of every screen. onCreate sets the layout from getLayoutResID, binds the views, makes the
 * toolbar (R.id.toolbar, when the layout has one) the action bar, and then calls initViews. The
 * title is shown in R.id.toolbar_title rather than in the toolbar's own title.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Nullable
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;

    @Nullable
    @Bind(R.id.toolbar_title)
    public TextView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        // Subclasses use their bound views right after super.onCreate.
        ButterKnife.bind(this);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        AppManager.getAppManager().addActivity(this);
        initViews(savedInstanceState);
    }

    /**
     * With R.id.toolbar_title in the layout, the toolbar's own title stays hidden, also when a
     * screen makes its toolbar the action bar again.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && mTitleView != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public abstract int getLayoutResID();

    protected abstract void initViews(@Nullable Bundle savedInstanceState);

    /**
     * Puts the title (the activity label by default, or what setTitle gives) into mTitleView. A
     * color of 0 keeps the layout's text colour.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleView != null) {
            mTitleView.setText(title);
            if (color != 0) {
                mTitleView.setTextColor(color);
            }
        }
    }

    /**
     * Shows the icon as the toolbar's navigation button; tapping it finishes the activity.
     */
    public void setLeftIcon(int resId) {
        setLeftIcon(resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setLeftIcon(int resId, View.OnClickListener listener) {
        if (mToolbar == null) {
            return;
        }
        mToolbar.setNavigationIcon(resId);
        mToolbar.setNavigationOnClickListener(listener);
    }

    /**
     * Shows the fragment in the layout's R.id.fragment_container, replacing the one there.
     */
    public void setFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
