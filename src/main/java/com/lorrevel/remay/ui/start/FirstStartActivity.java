/*
 * A first-launch guide that shows one page per entry of guide_titles, with a matching entry of
 * guide_texts as the body and a background color from a cycling list. A page-change listener keeps
 * the login and register entries hidden until the last page. Both entries start the next screens
 * and then finish this activity, so Back does not return to the guide.
 */
package com.lorrevel.remay.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.login.LoginActivity;
import com.lorrevel.remay.ui.register.RegisterActivity;
import com.lorrevel.remay.view.CircleIndicator;

/**
 * First-launch guide. StartActivity opens it once; the last page leads to login (or to
 * registration on top of login), so later launches start from login.
 */
public class FirstStartActivity extends AppCompatActivity {

    @Bind(R.id.guide_pager)
    ViewPager mGuidePager;
    @Bind(R.id.guide_indicator)
    CircleIndicator mGuideIndicator;
    @Bind(R.id.guide_buttons)
    LinearLayout mGuideButtons;
    @Bind(R.id.guide_register)
    TextView mGuideRegister;
    @Bind(R.id.guide_login)
    TextView mGuideLogin;

    /**
     * Cycled by position modulo 3, so a guide may have more pages than colors.
     */
    private static final int[] PAGE_COLORS = {R.color.guide_page_1, R.color.guide_page_2, R.color.guide_page_3};

    private String[] titles;
    private String[] texts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_start);
        ButterKnife.bind(this);
        // The titles fix the page count; the texts array may be shorter.
        titles = getResources().getStringArray(R.array.guide_titles);
        texts = getResources().getStringArray(R.array.guide_texts);
        mGuidePager.setAdapter(new GuideAdapter());
        mGuideIndicator.setViewPager(mGuidePager);
        mGuidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showButtons(position);
            }
        });
        // onPageSelected does not fire for the page shown first, so the buttons are set here too;
        // with a single title, position 0 is already the last page and they show at once.
        showButtons(mGuidePager.getCurrentItem());
    }

    /**
     * The entries appear only on the last page.
     */
    private void showButtons(int position) {
        // With three titles, only position 2 shows the entries.
        mGuideButtons.setVisibility(position == titles.length - 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.guide_login)
    public void login() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing here means Back from login leaves the app instead of reopening the guide.
        finish();
    }

    /**
     * Registration opens above the login screen, so finishing it returns to login.
     */
    @OnClick(R.id.guide_register)
    public void register() {
        // Both screens are started as one stack, with register on top of login.
        startActivities(new Intent[]{new Intent(this, LoginActivity.class),
                new Intent(this, RegisterActivity.class)});
        finish();
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing by identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(FirstStartActivity.this).inflate(R.layout.item_first_start, container, false);
            // Position 3 takes guide_page_1 again; a title with no matching text gets an empty
            // body.
            page.setBackgroundColor(ContextCompat.getColor(FirstStartActivity.this, PAGE_COLORS[position % PAGE_COLORS.length]));
            ((TextView) page.findViewById(R.id.guide_title)).setText(titles[position]);
            ((TextView) page.findViewById(R.id.guide_text)).setText(position < texts.length ? texts[position] : "");
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
