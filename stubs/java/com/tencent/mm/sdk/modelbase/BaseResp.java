// Stand-in for the WeChat SDK's BaseResp: WeChat is not installed here. A response reaches the app
// as Intent extras written by toBundle; IWXAPI.handleIntent reads them back with fromBundle and
// passes the response to the IWXAPIEventHandler. Keys (all written by toBundle):
//   "_wxapi_command_type"          int, the ConstantsAPI command type (getType())
//   "_wxapi_baseresp_errcode"      int, errCode (ErrCode.ERR_OK = success)
//   "_wxapi_baseresp_errstr"       String, errStr
//   "_wxapi_baseresp_transaction"  String, transaction
//   "_wxapi_baseresp_openId"       String, openId
// Subclasses add their own keys (see SendAuth.Resp).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * A response from WeChat.
 */
public abstract class BaseResp {

    public static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String KEY_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String KEY_OPEN_ID = "_wxapi_baseresp_openId";

    /** Result codes carried in errCode. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    /** One of the ConstantsAPI command types. */
    public abstract int getType();

    /** Writes this response, with its command type, into the bundle. */
    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_COMMAND_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
        bundle.putString(KEY_OPEN_ID, openId);
    }

    /** Reads the fields written by toBundle. */
    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
        openId = bundle.getString(KEY_OPEN_ID);
    }
}
