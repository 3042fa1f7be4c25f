/*
 * Lets a user bind a phone account with a password. authcode checks the number and asks the server
 * for a verification code, unless RMApp's countdown still has seconds left. onclick checks the
 * number, the code, the password and its confirmation, verifies the code with the server, and
 * sends the bind request only after that succeeds. A successful bind stores the number as the last
 * account, opens MainActivity and finishes BindAccountActivity; an invalid field is shaken and
 * nothing is sent.
 */
package com.lorrevel.remay.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.AuthCodeRequest;
import com.lorrevel.remay.net.model.request.BindAccountRequest;
import com.lorrevel.remay.net.model.request.VerifyMobileRequest;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.AppManager;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

public class BindAccountFragment extends BaseFragment {
    /**
     * Set from the form in registerN and used by the verify callback, which passes them to
     * bindAccount; authcode uses its own local phoneN instead.
     */
    private String phoneN;
    private String password;
    @Bind(R.id.account)
    EditText mAccount;
    @Bind(R.id.code)
    EditText mCode;
    @Bind(R.id.getNumber)
    Button mGetNumber;
    @Bind(R.id.set_pwd)
    EditText mSetPwd;
    @Bind(R.id.confirm_password)
    EditText mConfirmPassword;
    @Bind(R.id.register_form)
    LinearLayout mRegisterForm;
    @Bind(R.id.register_button)
    Button mRegisterButton;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_bind_account, container, false);
        ButterKnife.bind(this,rootView);
        return  rootView;
    }

    @Override
    public void initView()
    {
        if (mGetNumber != null) {
            // Hands the button to RMApp's countdown, the same countdown authcode checks before
            // sending a request.
            RMApp.setCountButton(mGetNumber);
        }
    }

    @OnClick(R.id.getNumber)
    public void authcode() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        String phoneN = mAccount.getText().toString();
        if (!ValidationUtils.PhoneNumberCheck(getActivity(), phoneN)) {
            mAccount.startAnimation(shake);
        } else if(RMApp.getCountDownTime() > 0){
            ToastUtils.show(getActivity(),"请在" + RMApp.getCountDownTime() + "秒后重新获取");
        } else {
            // The label changes while the request is in flight; failure restores it.
            mGetNumber.setText("正在获取...");

            AuthCodeRequest authCodeRequest = new AuthCodeRequest(phoneN);
            UserNetManager.Instance.getAuthCode(authCodeRequest, new CallBack<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse result) {
                    // The timer starts only on success, so after a failed request the user can ask
                    // again right away.
                    RMApp.startTimer();
                }

                @Override
                protected void onFailure(int code) {
                    mGetNumber.setText("获取");
                }
            });
        }
    }

    @OnClick(R.id.register_button)
    public void onclick() {
        registerN();
    }

    private void registerN() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        phoneN = mAccount.getText().toString();
        password = mSetPwd.getText().toString();
        String password_confirm = mConfirmPassword.getText().toString();
        String authcode = mCode.getText().toString();
        // Checks run in form order and stop at the first failing field, shaking only that one; for
        // example, a bad phone number skips the code and password checks.
        if (!ValidationUtils.PhoneNumberCheck(getActivity(), phoneN)) {
            mAccount.startAnimation(shake);
        } else if (!ValidationUtils.VerifyCodeCheck(getActivity(), authcode)) {
            mCode.startAnimation(shake);
        } else if (!ValidationUtils.PassWordCheck(getActivity(), password)) {
            mSetPwd.startAnimation(shake);
        } else if (!password.equals(password_confirm)) {
            mConfirmPassword.startAnimation(shake);
            ToastUtils.show(getActivity(),"两次输入密码不一致");
        } else {
            // The code is verified by its own request first; bindAccount then sends only the
            // account and the password.
            VerifyMobileRequest verifyMobileRequest = new VerifyMobileRequest(phoneN, authcode);
            UserNetManager.Instance.verifyMobile(verifyMobileRequest, new CallBack<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse result) {
                    bindAccount(phoneN,password);
                }

                @Override
                protected void onFailure(int code) {

                }
            });
        }
    }

    private void bindAccount(final String phoneN, String password)
    {
        // Both callback paths call hideLoading, so the loading indicator closes whether the bind
        // succeeds or fails.
        showLoading("绑定中...");
        BindAccountRequest bindAccountRequest = new BindAccountRequest();
        bindAccountRequest.type = 4;
        bindAccountRequest.account = phoneN;
        bindAccountRequest.password = password;

        UserNetManager.Instance.bindingAccount(bindAccountRequest, new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                hideLoading();
                // The bound number is saved as the last account before the screen changes.
                PrefHelper.setLastAccount(getActivity(), phoneN);
                startActivity(new Intent(getActivity(), MainActivity.class));
                // The host activity is finished through AppManager by class, after MainActivity
                // has been started.
                AppManager.getAppManager().finishActivity(BindAccountActivity.class);
            }

            @Override
            protected void onFailure(int code) {
                hideLoading();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
