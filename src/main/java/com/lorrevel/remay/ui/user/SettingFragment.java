package com.lorrevel.remay.ui.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.ui.login.LoginActivity;
import com.lorrevel.remay.util.AppManager;
import com.lorrevel.remay.util.PrefHelper;
import com.tencent.android.tpush.XGPushManager;

/**
 * 设置: feedback and log out.
 */
public class SettingFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.feed_back, R.id.logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
        View hintView = View.inflate(getActivity(), R.layout.dialog_common_message, null);
        builder.setCancelable(true);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        dialog.show();

        TextView message = (TextView) hintView.findViewById(R.id.nick_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
        message.setText("确定退出登录吗？");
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
                logout();
            }
        });
    }

    /**
     * Clears both auto-login flags and the token, so the next launch and every request are
     * anonymous, then leaves the main screen for the login screen. The last account and password
     * stay stored to pre-fill the phone login.
     */
    private void logout() {
        PrefHelper.setLoginState(getActivity(), false);
        PrefHelper.setThirdLoginState(getActivity(), false);
        PrefHelper.setToken(getActivity(), "");
        XGPushManager.unregisterPush(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        AppManager.getAppManager().finishActivity(MainActivity.class);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
