package com.lorrevel.remay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.ThirdLoginRequest;
import com.lorrevel.remay.net.model.response.ThirdLoginResponse;
import com.lorrevel.remay.net.model.response.UploadtokenResponse;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.login.BindAccountActivity;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat callback screen (no layout). The answer to LoginFragment's SendAuth request arrives
 * here: its code logs in through thirdLogin, then the user goes on to bind a phone (no phone yet)
 * or to the main screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * ThirdLoginRequest type for WeChat, as StartActivity sends it.
     */
    private static final int TYPE_WECHAT = 1;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // Nothing WeChat sent: nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // No request from WeChat is handled here.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            if (authResp.errCode == BaseResp.ErrCode.ERR_OK && authResp.code != null) {
                thirdLogin(authResp.code);
                return;
            }
            ToastUtils.show(this, "微信授权失败");
        }
        finish();
    }

    /**
     * Stores the code StartActivity re-uses at launch, logs in with it, and keeps the token and
     * image host like the phone login does.
     */
    private void thirdLogin(final String code) {
        PrefHelper.setCode(RMApp.mContext, code);
        UserNetManager.Instance.thirdLogin(new ThirdLoginRequest(code, TYPE_WECHAT), new CallBack<ThirdLoginResponse>(this) {
            @Override
            protected void onSuccess(ThirdLoginResponse result) {
                PrefHelper.setHost(RMApp.mContext, result.qiniu_host);
                PrefHelper.setToken(RMApp.mContext, result.token);
                // Next launches log in again with the stored code.
                PrefHelper.setThirdLoginState(RMApp.mContext, true);
                if (result.have_mobile == 0) {
                    // BindAccountFragment opens MainActivity itself after binding.
                    startActivity(new Intent(WXEntryActivity.this, BindAccountActivity.class));
                } else {
                    // Without "phone_login", MainActivity closes LoginActivity.
                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                }
                getUploadToken();
            }

            @Override
            protected void onFailure(int code) {
                finish();
            }
        });
    }

    /**
     * The upload token is needed for photo uploads; this screen closes either way.
     */
    private void getUploadToken() {
        UserNetManager.Instance.getuploadtoken(new BaseRequest(), new CallBack<UploadtokenResponse>(this) {
            @Override
            protected void onSuccess(UploadtokenResponse result) {
                PrefHelper.setQiNiuToken(RMApp.mContext, result.upload_token);
                finish();
            }

            @Override
            protected void onFailure(int code) {
                finish();
            }
        });
    }
}
