package com.lorrevel.remay.util;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Image loading through Picasso. Images are full URLs or upload keys; keys are joined to the
 * upload host saved at login. A failed load (no network) only leaves the placeholder, and an
 * empty url clears the view.
 */
public class PicUtils {

    /**
     * Turns an upload key into a full URL. http(s) URLs, empty values, and keys when no host is
     * known yet are returned as they are.
     */
    public static String getUri(String uri) {
        if (uri == null || uri.trim().length() == 0) {
            return uri;
        }
        String value = uri.trim();
        if (value.startsWith("http://") || value.startsWith("https://")) {
            return value;
        }
        String host = (RMApp.mContext == null) ? null : PrefHelper.getHost(RMApp.mContext);
        if (host == null || host.length() == 0) {
            return value;
        }
        if (host.endsWith("/") && value.startsWith("/")) {
            value = value.substring(1);
        } else if (!host.endsWith("/") && !value.startsWith("/")) {
            host = host + "/";
        }
        return host + value;
    }

    /**
     * Loads the image as it is into the view, at the view's own size (avatars, icons, covers).
     */
    public static void loadEQAvatar(Context context, String url, ImageView imageView) {
        RequestCreator request = request(context, url, imageView);
        if (request != null) {
            request.into(imageView);
        }
    }

    /**
     * Sizes the view to width x width and scales the whole image into it, keeping its proportions.
     * The view keeps its scale type: a CircleImageView accepts no other than its own.
     */
    public static void loadEqualRatioImages(Context context, String url, ImageView imageView, int width) {
        setSize(imageView, width, width);
        RequestCreator request = request(context, url, imageView);
        if (request != null && width > 0) {
            request.resize(width, width).centerInside().into(imageView);
        } else if (request != null) {
            request.into(imageView);
        }
    }

    /**
     * Gives the view the width and lets its height follow the image's own aspect ratio.
     */
    public static void loadOriginalRatioImages(Context context, String url, ImageView imageView, int width) {
        setSize(imageView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setAdjustViewBounds(true);
        RequestCreator request = request(context, url, imageView);
        if (request != null && width > 0) {
            // A height of 0 keeps the aspect ratio.
            request.resize(width, 0).into(imageView);
        } else if (request != null) {
            request.into(imageView);
        }
    }

    /**
     * Sizes the view to width x width and crops the image to fill it.
     */
    public static void loadSquareImage(Context context, String url, ImageView imageView, int width) {
        setSize(imageView, width, width);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestCreator request = request(context, url, imageView);
        if (request != null && width > 0) {
            request.resize(width, width).centerCrop().into(imageView);
        } else if (request != null) {
            request.into(imageView);
        }
    }

    /**
     * Makes the view's height its laid-out width times ratio (1 square, 0.5 half as high) and crops
     * the image to fill it.
     */
    public static void loadRatioImages(Context context, String url, final ImageView imageView, final double ratio) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (imageView.getWidth() > 0) {
            applyRatio(imageView, ratio);
        } else {
            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    applyRatio(imageView, ratio);
                    return true;
                }
            });
        }
        RequestCreator request = request(context, url, imageView);
        if (request != null) {
            request.into(imageView);
        }
    }

    private static void applyRatio(ImageView imageView, double ratio) {
        int width = imageView.getWidth();
        if (width > 0) {
            setSize(imageView, width, (int) Math.round(width * ratio));
        }
    }

    /**
     * The request for a url, or null when nothing is to be loaded. An empty url cancels any
     * earlier request for the view and clears it.
     */
    private static RequestCreator request(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return null;
        }
        Picasso picasso = Picasso.with(context);
        String uri = getUri(url);
        if (uri == null || uri.length() == 0) {
            picasso.cancelRequest(imageView);
            imageView.setImageDrawable(null);
            return null;
        }
        // noFade: CircleImageView does not draw Picasso's fading drawable.
        return picasso.load(uri).noFade().placeholder(R.color.base_image_placeholder).error(R.color.base_image_placeholder);
    }

    private static void setSize(ImageView imageView, int width, int height) {
        if (width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else if (params.width != width || params.height != height) {
            // The parent's own LayoutParams type is kept, so margins and weights stay.
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }
}
