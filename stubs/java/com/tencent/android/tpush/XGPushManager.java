// Stand-in for Tencent XG push's XGPushManager: the XG SDK and its push service are not here, so
// registerPush answers onFail with ERROR_NO_SERVICE, unregisterPush has nothing to undo, and
// onActivityStarted returns a click result only when the activity's intent carries one (see
// XGPushClickedResult.EXTRA_CLICKED).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Push registration and notification clicks.
 */
public final class XGPushManager {

    /** Error code given to onFail: there is no push service to register with. */
    public static final int ERROR_NO_SERVICE = -1;

    private XGPushManager() {
    }

    /** Registers the device for the account; always fails here. */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, ERROR_NO_SERVICE,
                    "No push service on this device: cannot register account " + account);
        }
    }

    /** Stops pushes to this device; nothing was registered. */
    public static void unregisterPush(Context context) {
    }

    /** The notification click that opened the activity, or null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(XGPushClickedResult.EXTRA_CLICKED)) {
            return null;
        }
        return new XGPushClickedResult();
    }
}
