// Stand-in for the WeChat SDK's BaseResp: WeChat is not installed here. A response reaches the app
// as Intent extras written by toBundle; IWXAPI.handleIntent reads them back with fromBundle and
// passes the response to the IWXAPIEventHandler. Keys (all written by toBundle):
//   "_wxapi_command_type"          int, the ConstantsAPI command type (getType())
//   "_wxapi_baseresp_errcode"      int, errCode (ErrCode.ERR_OK = success)
// Subclasses add their own keys (see SendAuth.Resp).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * A response from WeChat.
 */
public abstract class BaseResp {

    public static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";

    /** Result codes carried in errCode. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    /** One of the ConstantsAPI command types. */
    public abstract int getType();

    /** Writes this response, with its command type, into the bundle. */
    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_COMMAND_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
    }

    /** Reads the fields written by toBundle. */
    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
    }
}
