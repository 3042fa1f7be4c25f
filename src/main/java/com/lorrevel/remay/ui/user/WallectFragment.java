/*
 * Shows the wallet screen: it inflates the layout, binds the views, fills three commission figures
 * from stored preferences and refreshes the stored auth value from the network. The cash, reward
 * and cash-record views open other screens through onClick. The cash view picks its target from
 * the auth value that CheckAuthStatus writes into preferences, so a click before the response
 * arrives uses the value stored earlier. Views are bound in onCreateView and unbound in
 * onDestroyView, and are only usable in between.
 */
package com.lorrevel.remay.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.response.GetAuthStatusResponse;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

/**
 * 我的钱包
 */
public class WallectFragment extends BaseFragment {

    @Bind(R.id.avatar)
    ImageView mAvatar;
    @Bind(R.id.use_commission)
    TextView mUseCommission;
    @Bind(R.id.wait_commission)
    TextView mWaitCommission;
    @Bind(R.id.total_commission)
    TextView mTotalCommission;
    @Bind(R.id.cash)
    TextView mCash;
    @Bind(R.id.cash_record)
    TextView mCashRecord;
    @Bind(R.id.reward)
    TextView mReward;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root is kept in rootView and not attached here; the container only supplies layout
        // params.
        rootView = inflater.inflate(R.layout.fragment_wallect, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // append adds after any text the layout already holds, so the label keeps its prefix.
        // Total and waiting amounts get a 元 suffix while the usable amount does not.
        mTotalCommission.append(ValidationUtils.DecimalCheck(String.valueOf(PrefHelper.getBackTotal(getActivity()))) + "元");
        mUseCommission.append(ValidationUtils.DecimalCheck(String.valueOf(PrefHelper.getBackUnuse(getActivity()))));
        mWaitCommission.append(ValidationUtils.DecimalCheck(String.valueOf(PrefHelper.getBackWait(getActivity()))) + "元");

        CheckAuthStatus();
    }

    private void CheckAuthStatus()
    {
        // A failed request leaves the stored auth value unchanged, since onFailure does nothing.
        UserNetManager.Instance.getAuthStatus(new BaseRequest(), new CallBack<GetAuthStatusResponse>(getActivity()) {
            @Override
            protected void onSuccess(GetAuthStatusResponse result) {

                PrefHelper.setAuth(WallectFragment.this.getActivity(), result.certification_info.is_auth);

            }

            @Override
            protected void onFailure(int code) {
            }
        });
    }

    @OnClick({R.id.cash, R.id.reward, R.id.cash_record})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cash:
                // The stored auth value picks the path: 4 shows a toast and opens nothing, 1 opens
                // the cash screen, and any other value opens the certification screen.
                if(PrefHelper.getAuth(getActivity()) == 4) {
                    ToastUtils.show(getActivity(), "您还没有成为代理");
                }
                else if (PrefHelper.getAuth(getActivity()) == 1) {
                    startActivity(new Intent(getActivity(), CashActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), CertifiedActivity.class));
                }
                break;
            case R.id.reward:

                startActivity(new Intent(getActivity(), RewardListActivity.class));
                break;
            case R.id.cash_record:
                startActivity(new Intent(getActivity(), CashRecordActivity.class));
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so code running after this must not touch them.
        ButterKnife.unbind(this);
    }
}
