/*
 * Shows a bank line and an amount read from string extras on the host activity's intent, and
 * closes the host when finish is tapped.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseFragment;

public class CashDetailFragment extends BaseFragment {

    @Bind(R.id.bankInfo) TextView mBankInfo;
    @Bind(R.id.amount) TextView mAmount;
    @Bind(R.id.finish) Button mFinish;
    @Bind(R.id.account_name) TextView mAccountName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_cash_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        String bankInfo = getActivity().getIntent().getStringExtra("bankInfo");
        String lastN = getActivity().getIntent().getStringExtra("lastN");
        String money = getActivity().getIntent().getStringExtra("money");
        // The bank line is only written when bankInfo is present; for bankInfo "X" and lastN
        // "1234" it reads "X", a tab, "尾号" and then "1234".
        if (bankInfo != null) {
            mBankInfo.setText(bankInfo + "\t尾号" + lastN);
        }
        // The amount is written whether or not the money extra is present, prefixed by the yuan
        // sign.
        mAmount.setText("￥" + money);
    }


    @OnClick(R.id.finish)
    public void onClick() {
        // Finishing the host activity closes this detail screen together with the fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
