// Stand-in for the WeChat SDK's IWXAPIEventHandler: WeChat is not installed here. The app's WeChat
// callback activity implements it and IWXAPI.handleIntent calls it.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Receives what WeChat passes back to the app.
 */
public interface IWXAPIEventHandler {
    /** A request started by WeChat. */
    void onReq(BaseReq req);

    /** WeChat's answer to a request the app sent. */
    void onResp(BaseResp resp);
}
