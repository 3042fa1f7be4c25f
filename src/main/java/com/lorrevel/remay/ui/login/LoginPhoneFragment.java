/*
 * Logs the user in with a phone number and password. initView marks the user as logged out and
 * clears the token, then refills both fields from the last saved account and password. login
 * checks both fields and sends the request. On success it saves the session and the credentials,
 * opens MainActivity and then fetches an upload token. The forgotten-password text opens
 * ResetActivity.
 */
package com.lorrevel.remay.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.LoginRequest;
import com.lorrevel.remay.net.model.response.LoginResponse;
import com.lorrevel.remay.net.model.response.UploadtokenResponse;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.AppManager;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ValidationUtils;

public class LoginPhoneFragment extends BaseFragment {

    @Bind(R.id.account) EditText        mAccount;
    @Bind(R.id.password) EditText       mPassword;
    @Bind(R.id.login_form) LinearLayout mLoginForm;
    @Bind(R.id.forget_pwd) TextView     mForgetPwd;
    @Bind(R.id.login) Button            mLogin;
    @Bind(R.id.fragment_login) RelativeLayout mFragmentLogin;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        final String phone = PrefHelper.getLastAccount(getActivity());
        final String pwd = PrefHelper.getLastPwd(getActivity());

        // Once initView runs, the user counts as logged out: the flag is false and the token is
        // cleared, and only a successful login below sets them again.
        PrefHelper.setLoginState(getActivity(), false);
        PrefHelper.setToken(getActivity(), null);

        //设置上次帐号
        if (phone != null) {
            mAccount.setText(phone);
        }

        //设置上次密码
        if (pwd != null) {
            mPassword.setText(pwd);
        }
        // Puts the cursor after the refilled number, so typing continues at its end.
        mAccount.setSelection(mAccount.getText().length());
        final String password = mPassword.getText().toString();

        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the account field also clears the password, so the remembered password
                // is not left filled in for a different number typed next.
                if (s.length() == 0) {
                    mPassword.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    //手机登录
    @OnClick(R.id.login)
    void login() {

        final Animation shake = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);

        // Both values are read once into finals, so the callback saves exactly what was checked
        // and sent, not what the fields hold when the reply arrives.
        final String mobile = mAccount.getText().toString();
        final String pw = mPassword.getText().toString();

        // Checks stop at the first failure: a bad number shakes only the account field, a bad
        // password only the password field, and neither case sends a request.
        if (!ValidationUtils.PhoneNumberCheck(getActivity(), mobile)) {
            mAccount.startAnimation(shake);
        } else if (!ValidationUtils.PassWordCheck(getActivity(), pw)) {
            mPassword.startAnimation(shake);
        } else {
            showLoading("正在登录中...");
            UserNetManager.Instance.login(new LoginRequest(mobile, pw), new CallBack<LoginResponse>(getActivity()) {
                @Override
                protected void onSuccess(LoginResponse result) {
                    hideLoading();
                    AppManager.getAppManager().finishActivity(LoginActivity.class);
                    // Saves through RMApp's context; the qiniu_host field of the reply is stored
                    // as the host, and the account and password are kept for the next initView
                    // refill.
                    PrefHelper.setToken(RMApp.mContext, result.token);
                    PrefHelper.setHost(RMApp.mContext,result.qiniu_host);
                    PrefHelper.setLastAccount(RMApp.mContext,mobile);
                    PrefHelper.setLastPwd(RMApp.mContext,pw);
                    PrefHelper.setLoginState(RMApp.mContext, true);

                    // MainActivity receives phone_login set to true, and the upload token is
                    // requested only after the login token has been saved.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("phone_login",true);
                    startActivity(intent);
                    getUploadToken();
                }

                @Override
                protected void onFailure(int code) {
                    hideLoading();
                }

            });
        }
    }

    /**
     * 获取上传token
     */
    private void getUploadToken() {
        // Sends a plain BaseRequest and stores the returned upload_token as the QiNiu token; a
        // failed request leaves the stored value as it was.
        UserNetManager.Instance.getuploadtoken(new BaseRequest(), new CallBack<UploadtokenResponse>(getActivity()) {
            @Override
            protected void onSuccess(UploadtokenResponse result) {
                PrefHelper.setQiNiuToken(RMApp.mContext, result.upload_token);
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }


    @OnClick(R.id.forget_pwd)
    void resetPwd() {
        // Starts the reset flow: ResetActivity checks the number with an SMS code, then
        // ResetPwdActivity sets the new password.
        startActivity(new Intent(getActivity(),ResetActivity.class));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields bound in onCreateView, so no view outlives this fragment's layout.
        ButterKnife.unbind(this);
    }
}
