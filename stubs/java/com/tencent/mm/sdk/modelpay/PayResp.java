// Stand-in for the WeChat SDK's PayResp: WeChat is not installed here, so no payment is made and
// no pay answer comes from it. A pay answer reaches the app's wxapi.WXPayEntryActivity as Intent
// extras, the BaseResp keys alone, with "_wxapi_command_type" ConstantsAPI.COMMAND_PAY_BY_WX and
// "_wxapi_baseresp_errcode" ErrCode.ERR_OK (paid), ERR_USER_CANCEL (cancelled) or another code
// (failed). Only a test builds such an intent, as it does for SendAuth.Resp:
//   PayResp resp = new PayResp(); resp.errCode = BaseResp.ErrCode.ERR_OK;
//   Bundle b = new Bundle(); resp.toBundle(b); intent.putExtras(b);
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat's answer to a PayReq.
 */
public class PayResp extends BaseResp {

    public PayResp() {
    }

    /** Builds a response from a bundle written by toBundle. */
    public PayResp(Bundle bundle) {
        fromBundle(bundle);
    }

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
