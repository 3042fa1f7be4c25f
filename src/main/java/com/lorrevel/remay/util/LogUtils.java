package com.lorrevel.remay.util;

import android.util.Log;

/**
 * Debug logging that accepts null messages, which android.util.Log rejects.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
