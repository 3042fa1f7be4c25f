// Stand-in for the WeChat SDK's ConstantsAPI: WeChat is not installed here. Only the command types
// of the requests and responses the app builds or receives are listed.
package com.tencent.mm.sdk.constants;

/**
 * Command types returned by BaseReq.getType() and BaseResp.getType().
 */
public final class ConstantsAPI {
    /** Login authorisation (SendAuth). */
    public static final int COMMAND_SENDAUTH = 1;
    /** Payment (PayReq). */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
