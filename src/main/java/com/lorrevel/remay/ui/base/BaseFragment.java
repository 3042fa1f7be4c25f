package com.lorrevel.remay.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.util.FileUtils;
import com.lorrevel.remay.util.PreferencesUtils;

/**
 * Base of the app's fragments. A subclass inflates rootView and binds it in onCreateView;
 * initView then runs once the view exists and the activity is created, each time the view is
 * created. Also offers a loading dialog, a first-run guide and picking or taking a photo.
 */
public abstract class BaseFragment extends Fragment {

    /** Request code of photo() and camera(); the result carries the picture (or fileUri). */
    private static final int REQUEST_PICTURE = 100;

    protected View rootView;

    /** The picture taken by camera(), or the one picked, as the subclass sets it. */
    protected Uri fileUri;
    /** Where the cropped picture is written. */
    protected Uri fileCropUri;

    private ProgressDialog mLoadingDialog;
    private View mGuideView;

    /**
     * Sets up the views; they are bound when this runs.
     */
    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses inflate and bind their own layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        mLoadingDialog = null;
        super.onDestroyView();
    }

    /**
     * Shows a modal progress dialog with the message; a second call only changes the message.
     */
    public void showLoading(String message) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(activity);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Covers the screen with the guide images, one after another on each tap, the first time this
     * screen is shown. Each fragment class has its own "seen" flag, kept in the preferences under
     * "first_guide_" plus the class name.
     */
    protected void setGuideResId(Integer[] resIds) {
        final Activity activity = getActivity();
        if (activity == null || resIds == null || resIds.length == 0 || mGuideView != null) {
            return;
        }
        final String key = "first_guide_" + getClass().getName();
        if (PreferencesUtils.getBoolean(activity, key)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final Integer[] images = resIds.clone();
        final ImageView guide = new ImageView(activity);
        guide.setScaleType(ImageView.ScaleType.FIT_XY);
        guide.setBackgroundResource(R.color.base_guide_background);
        guide.setImageResource(images[0]);
        guide.setOnClickListener(new View.OnClickListener() {
            private int index = 0;

            @Override
            public void onClick(View v) {
                index++;
                if (index < images.length) {
                    guide.setImageResource(images[index]);
                } else {
                    decor.removeView(guide);
                    mGuideView = null;
                    PreferencesUtils.putBoolean(activity, key, true);
                }
            }
        });
        decor.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mGuideView = guide;
    }

    /**
     * A new file for a picture in the app's picture directory.
     */
    protected Uri getOutputMediaFileUri() {
        return Uri.fromFile(FileUtils.getEmptyFile("IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * Picks a picture from the gallery; the result (request 100) carries its Uri as data.
     */
    protected void photo() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICTURE);
    }

    /**
     * Takes a picture into fileUri; the result (request 100) usually has no data, so fileUri is
     * the picture.
     */
    protected void camera() {
        fileUri = getOutputMediaFileUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQUEST_PICTURE);
    }

    /**
     * Asks the system cropper for a square outputX by outputY crop of uri, written as JPEG to
     * outputUri; the result comes back with requestCode.
     */
    protected void cropImageUri(Uri uri, Uri outputUri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }
}
