/*
 * Registration form that collects a phone number, an SMS code and a password typed twice, then
 * requests the code and submits the registration through UserNetManager. onCreateView inflates the
 * layout into rootView and binds the fields with ButterKnife, and onDestroyView unbinds them, so
 * the view fields are usable only between those two calls. The code button's waiting time is read
 * from RMApp: authcode checks RMApp.getCountDownTime and calls RMApp.startTimer after a successful
 * send. Each failed check shakes the offending field instead of sending a request.
 */
package com.lorrevel.remay.ui.register;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.AuthCodeRequest;
import com.lorrevel.remay.net.model.request.RegisterRequest;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

public class RegisterFragment extends BaseFragment {

    @Bind(R.id.account)
    EditText mAccount;
    @Bind(R.id.clause_detail)
    TextView mClauseDetail;
    @Bind(R.id.code)
    EditText mCode;
    @Bind(R.id.confirm_password)
    EditText mConfirmPassword;
    @Bind(R.id.getNumber)
    Button mGetNumber;
    @Bind(R.id.register_button)
    Button mRegisterButton;
    @Bind(R.id.register_form)
    LinearLayout mRegisterForm;
    @Bind(R.id.set_pwd)
    EditText mSetPwd;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super.onCreateView is discarded; rootView is replaced by the
        // register layout before binding.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // When initView runs relative to binding is decided by BaseFragment; the null check skips
        // passing the button to RMApp if it is not bound yet.
        if (mGetNumber != null)
            RMApp.setCountButton(mGetNumber);
    }

    @OnClick(R.id.getNumber)
    public void authcode() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        final String phoneN = mAccount.getText().toString();
        // Order matters: the phone number is checked before the countdown, so an invalid number
        // shakes the field even while a countdown is still running.
        if (!ValidationUtils.PhoneNumberCheck(getActivity(), phoneN)) {
            mAccount.startAnimation(shake);
        } else if (RMApp.getCountDownTime() > 0) {
            ToastUtils.show(getActivity(), "请在" + RMApp.getCountDownTime() + "秒后重新获取");
        } else {
            // The label switches to the in-progress text before the request; only onFailure
            // restores it, while onSuccess just starts the RMApp timer.
            mGetNumber.setText("正在获取...");
            UserNetManager.Instance.getAuthCode(new AuthCodeRequest(phoneN), new CallBack<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse result) {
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

    /**
     * Checks run phone, code, password, then confirmation, and stop at the first failure, so a bad
     * code shakes only mCode even if the two passwords also differ.
     */
    private void registerN() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        final String phoneN = mAccount.getText().toString();
        String password = mSetPwd.getText().toString();
        String password_confirm = mConfirmPassword.getText().toString();
        String authcode = mCode.getText().toString();
        if (!ValidationUtils.PhoneNumberCheck(getActivity(), phoneN)) {
            mAccount.startAnimation(shake);
        } else if (!ValidationUtils.VerifyCodeCheck(getActivity(), authcode)) {
            mCode.startAnimation(shake);
        } else if (!ValidationUtils.PassWordCheck(getActivity(), password)) {
            mSetPwd.startAnimation(shake);
        } else if (!password.equals(password_confirm)) {
            mConfirmPassword.startAnimation(shake);
            ToastUtils.show(getActivity(), "两次输入密码不一致");
        } else {
            final RegisterRequest request = new RegisterRequest();
            request.mobile = phoneN;
            request.password = password;
            request.message_code = authcode;
            // onFailure has an empty body, so after a failed request the form stays as the user
            // filled it in.
            UserNetManager.Instance.register(request, new CallBack<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse result) {
                    ToastUtils.show(getActivity(), "注册成功!");
                    // On success the hosting activity is finished, which closes the registration
                    // screen.
                    getActivity().finish();
                }

                @Override
                protected void onFailure(int code) {
                }
            });
        }
    }

    @OnClick(R.id.clause_detail)
    public void clause() {
        // Opens WebViewActivity with isUrl set to false and the two service-agreement titles as
        // extras; how they are used is up to that activity.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("isUrl", false);
        intent.putExtra("top_title", "服务协议");
        intent.putExtra("extra_title", "用户注册协议");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields through the binder once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }
}
