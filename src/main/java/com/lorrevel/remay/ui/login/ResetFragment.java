/*
 * First step of a password reset: the user enters a phone number, asks for an SMS code and then
 * submits the number and code for checking. The code button's countdown is kept by RMApp, so a new
 * code can be requested only once no seconds remain. After the server accepts the number and code,
 * both are passed on to ResetPwdActivity in its intent.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.AuthCodeRequest;
import com.lorrevel.remay.net.model.request.VerifyMobileRequest;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

public class ResetFragment extends BaseFragment {
    /**
     * Set only in setNext and read by its success callback, which sends them on as the moblie and
     * message_code extras.
     */
    private String phoneN;
    private String authcode;
    @Bind(R.id.input_moblie)
    EditText inputMoblie;
    @Bind(R.id.acquire_code)
    Button acquireCode;
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.auth_code)
    EditText mauthcode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_verification, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Hands the button to RMApp, which owns the countdown that getCountDownTime reads and
        // startTimer begins.
        if (acquireCode != null) {
            RMApp.setCountButton(acquireCode);
        }

    }

    @OnClick(R.id.acquire_code)
    public void setAcquireCode() {

        //手机号输入框抖动
        final Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        //获取手机号字符串
        String phoneN = inputMoblie.getText().toString();

        if (!ValidationUtils.PhoneNumberCheck(getActivity(), phoneN)) {

            inputMoblie.startAnimation(shake);

        } else if (RMApp.getCountDownTime()>0){

            // While RMApp is still counting down, no request goes out; with 42 seconds left, the
            // toast asks the user to retry in 42 seconds.
            ToastUtils.show(getActivity(),"请在" + RMApp.getCountDownTime()+"秒后重新获取");
        }else {

            // The label changes at once while the request runs; failure resets the label, and
            // success starts RMApp's countdown instead.
            acquireCode.setText("正在获取...");

            //获取验证码
            UserNetManager.Instance.getAuthCode(new AuthCodeRequest(phoneN),
                    new CallBack<BaseResponse>(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse result) {
                            RMApp.startTimer();
                        }

                        @Override
                        protected void onFailure(int code) {
                            acquireCode.setText("获取");
                        }
                    });

        }

    }

    @OnClick(R.id.next)
    public void setNext() {
        final Animation shake = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
        // Stored in fields, so the callback below can still read them when the reply comes.
        phoneN = inputMoblie.getText().toString();
        authcode = mauthcode.getText().toString();
        // The number is checked before the code, and only the first bad field shakes; nothing is
        // sent unless both checks pass.
        if (!ValidationUtils.PhoneNumberCheck(getActivity(),phoneN)) {

            inputMoblie.startAnimation(shake);

        } else if (!ValidationUtils.VerifyCodeCheck(getActivity(),authcode)) {

            mauthcode.startAnimation(shake);

        } else {

            UserNetManager.Instance.verifyMobile(new VerifyMobileRequest(phoneN,authcode), new CallBack<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse result) {
                    Intent intent = new Intent(getActivity(), ResetPwdActivity.class);
                    // The keys moblie and message_code must match the keys that
                    // ResetPwdFragment.initView reads, or the next step gets null.
                    intent.putExtra("moblie",phoneN);
                    intent.putExtra("message_code",authcode);
                    startActivity(intent);
                }

                @Override
                protected void onFailure(int code) {

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
