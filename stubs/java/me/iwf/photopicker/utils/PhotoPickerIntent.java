// Stand-in for PhotoPicker's PhotoPickerIntent (its instance-style API): the library is not served
// here. It is an Intent for this package's PhotoPickerActivity, which returns the picked paths as
// an ArrayList<String> under PhotoPickerActivity.KEY_SELECTED_PHOTOS ("SELECTED_PHOTOS").
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

/**
 * Intent that opens the photo picker; start it for a result.
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /** The most photos the user may pick. */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /** Whether the picker offers taking a new photo with the camera. */
    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }
}
