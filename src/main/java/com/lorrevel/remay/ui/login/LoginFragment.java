/*
 * Offers two ways to sign in: a tap on the third-party row sends an authorization request through
 * the WeChat SDK, and a tap on the phone entry opens LoginPhoneActivity. Views are bound in
 * onCreateView and unbound in onDestroyView.
 */
package com.lorrevel.remay.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginFragment extends BaseFragment {
    @Bind(R.id.third_login)
    LinearLayout mThirdLogin;
    @Bind(R.id.fragment_login)
    LinearLayout mFragmentLogin;
    @Bind(R.id.phone_login)
    TextView mPhoneLogin;
    private IWXAPI api;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_wx, container, false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.third_login)
    public void setmThirdLogin() {
        // The API object is created and registered on each tap and kept in api.
        api = WXAPIFactory.createWXAPI(getActivity(),"YOUR_WECHAT_APP_ID",false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The request is sent only when WeChat is installed and supports the API; otherwise the
        // tap has no visible effect.
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            SendAuth.Req req = new SendAuth.Req();
            // scope requests the user's profile information; state is returned with the
            // authorization response so that the response can be matched to this request.
            req.scope = "snsapi_userinfo";
            req.state = "tingshuo";
            api.sendReq(req);
        }
    }

    @OnClick(R.id.phone_login)
    public void onClick() {
        startActivity(new Intent(getActivity(),LoginPhoneActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
