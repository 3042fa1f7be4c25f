package com.lorrevel.remay.util;

import android.content.Context;

/**
 * App version check. The server offers no version service, so there is never a newer version to
 * offer and the check ends without showing anything.
 */
public class UpdateManager {

    private static UpdateManager instance;

    private UpdateManager() {
    }

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * isAuto is true for the silent check at start-up.
     */
    public void checkServerAppVersionInfo(Context context, boolean isAuto) {
        // No version endpoint: the installed version is the current one.
    }
}
