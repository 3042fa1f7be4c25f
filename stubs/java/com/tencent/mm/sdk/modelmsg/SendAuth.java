// Stand-in for the WeChat SDK's SendAuth (login authorisation): WeChat is not installed here, so a
// Req is never sent. A Resp reaches the app as Intent extras: the BaseResp keys plus
//   "_wxapi_sendauth_resp_code"   String, code (the authorisation code for the server)
// A test builds such an intent with:
//   SendAuth.Resp resp = new SendAuth.Resp(); resp.errCode = BaseResp.ErrCode.ERR_OK;
//   resp.code = "..."; Bundle b = new Bundle(); resp.toBundle(b); intent.putExtras(b);
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Login authorisation through WeChat.
 */
public final class SendAuth {

    private SendAuth() {
    }

    /** Asks WeChat for an authorisation code. */
    public static class Req extends BaseReq {
        /** Requested scope, e.g. "snsapi_userinfo". */
        public String scope;
        /** Echoed back with the answer. */
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }

    /** WeChat's answer to a Req. */
    public static class Resp extends BaseResp {
        private static final String KEY_CODE = "_wxapi_sendauth_resp_code";

        /** The authorisation code; set only when errCode is ERR_OK. */
        public String code;

        public Resp() {
        }

        /** Builds a response from a bundle written by toBundle. */
        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_CODE, code);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString(KEY_CODE);
        }
    }
}
