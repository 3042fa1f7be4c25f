/*
 * The "urls" and "position" extras are read once in initViews. The adapter builds each page on
 * demand from that list. The page-change listener and the first showIndex call both keep the
 * "n/total" label in step with the visible page. The adapter, the listener and the label all read
 * the same urls list, so that list must be set before the adapter is attached.
 */
package com.lorrevel.remay.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.ui.base.BaseActivity;
import com.lorrevel.remay.util.PicUtils;

import java.util.ArrayList;

/**
 * Full-screen photo viewer. Shows the "urls" list in a pager, starting at "position"; a tap on a
 * photo closes it.
 */
public class PhotosShowActivity extends BaseActivity {

    private ViewPager mPager;
    private TextView mIndex;
    private ArrayList<String> urls;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_photos_show;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        urls = getIntent().getStringArrayListExtra("urls");
        // A missing extra becomes an empty list, so getCount and showIndex never read null.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        mPager = (ViewPager) findViewById(R.id.photo_pager);
        mIndex = (TextView) findViewById(R.id.photo_index);
        mPager.setAdapter(new PhotoPagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range start falls back to the first photo: position 7 with 5 urls shows "1/5".
        // With no urls the position stays 0 and the label is empty.
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        mPager.setCurrentItem(position, false);
        // Called directly because the pager may not report a page change when the start page is
        // already current, for example page 0.
        showIndex(position);
    }

    /**
     * Shows "n/total", e.g. "2/5"; nothing when there are no photos.
     */
    private void showIndex(int position) {
        if (urls.isEmpty()) {
            mIndex.setText("");
        } else {
            mIndex.setText((position + 1) + "/" + urls.size());
        }
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the frame view that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The photo is centred in a page-sized frame, keeping its own ratio.
            FrameLayout page = new FrameLayout(PhotosShowActivity.this);
            ImageView image = new ImageView(PhotosShowActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setAdjustViewBounds(true);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Passes the screen width recorded when the app started.
            PicUtils.loadOriginalRatioImages(PhotosShowActivity.this, urls.get(position), image, RMApp.sWidth);
            // The listener sits on the whole frame, so a tap outside the image also closes the
            // viewer.
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages away from the current one are removed, so revisiting a photo builds its page
            // and loads its image again.
            container.removeView((View) object);
        }
    }
}
