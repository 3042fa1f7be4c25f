// Stand-in for Tencent XG push's XGIOperateCallback: the XG SDK and its push service are not here,
// so XGPushManager.registerPush always answers onFail.
package com.tencent.android.tpush;

/**
 * Outcome of a push registration.
 */
public interface XGIOperateCallback {
    /** data is the device token. */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
