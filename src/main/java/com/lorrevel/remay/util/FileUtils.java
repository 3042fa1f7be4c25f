package com.lorrevel.remay.util;

import android.content.Context;
import android.os.Environment;

import com.lorrevel.remay.RMApp;

import java.io.File;

/**
 * Files the app writes itself: edited and cropped pictures.
 */
public class FileUtils {

    /**
     * A file of that name in the app's picture directory, ready to be written: the directory
     * exists and no older file of that name is left in it.
     */
    public static File getEmptyFile(String name) {
        File file = new File(getPictureDir(), name);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    private static File getPictureDir() {
        Context context = RMApp.mContext;
        File dir = null;
        if (context != null) {
            // The app's own external directory needs no storage permission; camera and crop apps
            // can still write to it.
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
