package com.lorrevel.remay.wxapi;

import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.util.ToastUtils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat pay callback screen (no layout), joined to WeChat as WXEntryActivity is. The answer to
 * the order screens' PayReq arrives here and is told as the UnionPay answer is; a paid order makes
 * the order screens reload.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show(this, "支付成功！");
                SendBroadcast.getInstance(this, SendBroadcast.ORDER_TYPE);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(this, "用户取消了支付");
            } else {
                ToastUtils.show(this, "支付失败！");
            }
        }
        finish();
    }
}
