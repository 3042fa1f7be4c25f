// Stand-in for the WeChat SDK's BaseReq: WeChat is not installed here, so requests are built by the
// app but never leave it (IWXAPI.sendReq returns false).
package com.tencent.mm.sdk.modelbase;

/**
 * A request the app sends to WeChat.
 */
public abstract class BaseReq {
    /** One of the ConstantsAPI command types. */
    public abstract int getType();
}
