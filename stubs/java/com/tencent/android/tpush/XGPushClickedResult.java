// Stand-in for Tencent XG push's XGPushClickedResult: the XG SDK and its push service are not here,
// so no notification is ever shown. An activity counts as opened from a notification click when its
// intent carries the String extra EXTRA_CLICKED (the notification's content); a test builds one
// with intent.putExtra(XGPushClickedResult.EXTRA_CLICKED, "...").
package com.tencent.android.tpush;

/**
 * A notification click that opened an activity.
 */
public class XGPushClickedResult {
    public static final String EXTRA_CLICKED = "com.tencent.android.tpush.CLICKED_CONTENT";

    XGPushClickedResult() {
    }
}
