// Stand-in for the WeChat SDK's IWXAPI: WeChat is not installed here, so isWXAppInstalled() is false
// and sendReq sends nothing and returns false. handleIntent delivers a response carried in the
// intent's extras (the format is described in BaseResp, SendAuth and PayResp) to the handler, as
// WeChat's callback intent would.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's handle on WeChat; made by WXAPIFactory.
 */
public interface IWXAPI {
    /** Registers the app id with WeChat; false when WeChat is not there. */
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Sends a request to WeChat; false when it was not sent. */
    boolean sendReq(BaseReq req);

    /**
     * Passes the response carried in the intent to the handler.
     *
     * @return false when the intent carries no response this API knows
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
