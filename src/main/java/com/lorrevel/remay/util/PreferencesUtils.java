/*
 * Static helpers that each reopen the private "remay" preferences file and read or write one typed
 * value. Writes use apply, so later reads in the app see the new value at once while the disk
 * write finishes in the background.
 */
package com.lorrevel.remay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one preference file.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "remay";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Null when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * -1 when the key was never stored.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    public static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key) {
        // The default is 0f, so a stored 0 cannot be told apart from a key that was never written.
        return prefs(context).getFloat(key, 0f);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // The default is false, so a stored false looks the same as a missing key.
        return prefs(context).getBoolean(key, false);
    }
}
