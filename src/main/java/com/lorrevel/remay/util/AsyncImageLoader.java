package com.lorrevel.remay.util;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image from a url in the background, showing the default image until it arrives and
 * keeping it when the load fails (for example without network).
 */
public class AsyncImageLoader {

    public void showImageAsyn(ImageView imageView, String url, int defaultResId) {
        if (imageView == null) {
            return;
        }
        if (url == null || url.trim().length() == 0) {
            Picasso.with(imageView.getContext()).cancelRequest(imageView);
            imageView.setImageResource(defaultResId);
            return;
        }
        Picasso.with(imageView.getContext()).load(url.trim()).placeholder(defaultResId).error(defaultResId).into(imageView);
    }
}
