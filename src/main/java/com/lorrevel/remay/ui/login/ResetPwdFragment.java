/*
 * Last step of a password reset: the user types a new password twice, and the number and SMS code
 * verified by ResetFragment come from the hosting activity's intent. Once both entries pass the
 * format check and match, they are sent along with the number and code. On success, a dialog that
 * back and outside taps cannot close sends the user back to LoginActivity.
 */
package com.lorrevel.remay.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.ResetPwdRequest;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

public class ResetPwdFragment extends BaseFragment {
    @Bind(R.id.new_pwd_set)
    EditText newPwdSet;
    @Bind(R.id.pwd_true)
    EditText pwdTrue;
    @Bind(R.id.true_btn)
    Button trueBtn;

    /**
     * Filled in initView from the intent extras; each is null if the activity was started without
     * them.
     */
    private String phoneN;
    private String authcode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_reset_pwd, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Reads the activity's intent, not fragment arguments, so these keys must match the ones
        // ResetFragment.setNext puts in.
        phoneN = getActivity().getIntent().getStringExtra("moblie");
        authcode = getActivity().getIntent().getStringExtra("message_code");
    }

    @OnClick(R.id.true_btn)
    public void setTrueBtn() {

        final Animation shake = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);

        String np = newPwdSet.getText().toString();
        String pt = pwdTrue.getText().toString();

        // Checks run in order: the new password's format, then the confirmation's format, then an
        // exact match, and the first failure ends the click. If both entries pass the format check
        // but read abc123 and abc124, equals fails, so the toast shows and the confirmation field
        // shakes.
        if (!ValidationUtils.PassWordCheck(getActivity(), np)) {

            newPwdSet.startAnimation(shake);

        } else if (!ValidationUtils.PassWordCheck(getActivity(), pt)) {

            pwdTrue.startAnimation(shake);

        } else if (!np.equals(pt)) {

            ToastUtils.show(getActivity(), "密码不一致\n 请重新输入，亲！");
            pwdTrue.startAnimation(shake);

        } else {

            // The argument order is number, new password, code.
            UserNetManager.Instance.resetPwd(new ResetPwdRequest(phoneN, np, authcode),
                    new CallBack<BaseResponse>(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse result) {
                            AlertDialog.Builder dialogTips = new AlertDialog.Builder(getActivity(),R.style.add_dialog);

                            //使用自定义布局
                            View view = View.inflate(getActivity(), R.layout.dialog_common_hint, null);
                            // Not cancelable, so the dialog stays open until its own button is
                            // tapped.
                            dialogTips.setCancelable(false);
                            dialogTips.setView(view);
                            final Dialog dialog = dialogTips.create();
                            dialog.show();

                            // The views are looked up on the inflated layout itself, so this works
                            // even though the dialog is already showing.
                            TextView hint = (TextView) view.findViewById(R.id.text_hint);
                            TextView click = (TextView) view.findViewById(R.id.text_click);
                            hint.setText("密码设置成功，请返回登录");
                            click.setText("确认返回");
                            click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(getActivity(),LoginActivity.class);
                                    // With CLEAR_TOP, a LoginActivity already in the task is
                                    // brought forward and the activities above it are closed;
                                    // finish closes this reset screen itself.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            });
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
        // Releases the three bound views when the fragment's view is torn down.
        ButterKnife.unbind(this);
    }
}
