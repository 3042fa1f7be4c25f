package com.lorrevel.remay.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lorrevel.remay.RMApp;

/**
 * Short toasts. A null context (a callback arriving after its fragment was detached) falls back
 * to the application context, and a call off the main thread is posted to it.
 */
public class ToastUtils {

    private static Handler sMainHandler;

    public static void show(Context context, final String message) {
        Context base = (context != null) ? context : RMApp.mContext;
        if (base == null || message == null) {
            return;
        }
        // The application context keeps a finishing activity from being held by the toast.
        final Context appContext = (base.getApplicationContext() != null) ? base.getApplicationContext() : base;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            return;
        }
        synchronized (ToastUtils.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
