/*
 * Runs the real-name certification form. The user enters name, WeChat account, ID number and sex,
 * and picks a birthday from a date dialog. On submit the fields are checked in a fixed order, and
 * the first bad one gets a toast and a shake. The values are then packed into a
 * CertificationRequest and confirmed in a dialog before UserNetManager sends them. On success the
 * user is marked certified in preferences and the host activity closes. Views are bound in
 * onCreateView and unbound in onDestroyView.
 */
package com.lorrevel.remay.ui.user;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.CertificationRequest;
import com.lorrevel.remay.net.model.response.AuthModel;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.AnimationHelper;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.Calendar;

public class CertifiedFragment extends BaseFragment {

    @Bind(R.id.real_name)
    EditText mRealName;
    @Bind(R.id.wechat_acc)
    EditText mWechatAcc;
    @Bind(R.id.identity)
    EditText mIdentity;
    @Bind(R.id.birthday)
    TextView mBirthday;
    @Bind(R.id.sex)
    EditText mSex;
    @Bind(R.id.input)
    Button mInput;


    /**
     * Loaded again on every submit tap, in setmInput.
     */
    private Animation shake;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_certified, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    //生日
    private String curBirth;

    @Override
    public void initView() {

    }

    private int cID, pID;
    private String dID;
    private boolean flag;

    /**
     * These start at today's date and then hold the last picked date, so the dialog reopens on it;
     * month is zero-based, as in Calendar.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH);
    private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    @OnClick(R.id.birthday)
    public void setbirth() {
        DateDialog dateDialog = new DateDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year_, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1, and nothing is zero-padded: picking 5
                // March 1990 gives "1990-3-5".
                curBirth = year_ + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                mBirthday.setText(curBirth);
                // Store the chosen date so the next dialog opens on it instead of on today.
                year = year_;
                month = monthOfYear;
                day = dayOfMonth;
            }
        }, year, month, day);
        dateDialog.show();
    }

    @OnClick(R.id.input)
    public void setmInput() {
        shake = AnimationHelper.getShakeAnim(getActivity());
        String realName = mRealName.getText().toString();
        String wechatAcc = mWechatAcc.getText().toString();
        String identity = mIdentity.getText().toString();
        String birthday = mBirthday.getText().toString();
        String sex = mSex.getText().toString();

        // The order is name, WeChat, ID, birthday, then sex; the first failure shakes its field
        // and returns, so nothing is sent.
        if (ValidationUtils.isNullOrEmpty(realName)) {
            ToastUtils.show(getActivity(), "请填写姓名");
            mRealName.startAnimation(shake);
            return;
        } else if (ValidationUtils.isNullOrEmpty(wechatAcc)) {
            ToastUtils.show(getActivity(), "请填写微信号");
            mWechatAcc.startAnimation(shake);
            return;
        } else if (!ValidationUtils.IDNumberCheck(getActivity(), identity)) {
            mIdentity.startAnimation(shake);
            return;
        }
        // In this code mBirthday is only filled by the date dialog, so this catches a birthday
        // that was never picked.
        if (ValidationUtils.isNullOrEmpty(birthday)) {
            ToastUtils.show(getActivity(), "请填写生日");
            mBirthday.startAnimation(shake);
            return;
        }
        if (ValidationUtils.isNullOrEmpty(sex)) {
            ToastUtils.show(getActivity(), "请填写性别");
            mSex.startAnimation(shake);
            return;
        }
        //新建实名认证请求
        final CertificationRequest request = new CertificationRequest();
        AuthModel authModel = new AuthModel();
        authModel.real_name = realName;
        authModel.identity = identity;
        // Matches the typed text exactly: "男" gives 1, "女" gives 2, and anything else, such as a
        // typo, gives 0 rather than being rejected.
        switch (sex) {
            case "男":
                authModel.sex = 1;
                break;
            case "女":
                authModel.sex = 2;
                break;
            default:
                authModel.sex = 0;
                break;
        }

        // The displayed text, such as "1990-3-5", is turned into a timestamp using the yyyy-MM-dd
        // pattern.
        authModel.birthday = TimeUtil.strToTimeStamp(birthday, "yyyy-MM-dd");
        authModel.wechat_acc = wechatAcc;
        request.auth = authModel;


        // Nothing is sent until confirm is tapped; cancel, or dismissing the cancelable dialog,
        // drops the built request.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
        final View hintView = View.inflate(getActivity(), R.layout.dialog_common_message, null);
        builder.setCancelable(true);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        dialog.show();

        TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);

        nickname.setText("是否提交资料？");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The loader is hidden in both callbacks, so it never stays up after the call
                // ends.
                showLoading("正在提交");
                //调用实名认证接口
                UserNetManager.Instance.certification(request, new CallBack<BaseResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse result) {
                        hideLoading();
                        //更改用户实名认证状态
                        PrefHelper.setAuth(getActivity(), 1);
                        getActivity().finish();
                    }

                    @Override
                    protected void onFailure(int code) {
                        // A failure only removes the loader; the form keeps its input for another
                        // try.
                        hideLoading();
                    }
                });
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so that the fragment keeps no views once its view is destroyed.
        ButterKnife.unbind(this);
    }


    //日期框
    public class DateDialog extends DatePickerDialog {
        public DateDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        /**
         * The empty body means DatePickerDialog's own onStop does not run when this dialog stops.
         */
        @Override
        protected void onStop() {
        }


    }
}
