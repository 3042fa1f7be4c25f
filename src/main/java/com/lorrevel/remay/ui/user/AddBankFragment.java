/*
 * Form for adding a bank card. The user picks a bank and a region in child screens and types the
 * card number and branch; on submit the checked details go back as the host activity's result.
 * onClick opens SelectBankActivity or RegionActivity for a result. onActivityResult keeps the
 * returned ids and shows the names. setmAdd checks the fields in a fixed order, shakes the first
 * one that fails, and otherwise returns the extras and finishes the host.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.BankInputSpaceUtils;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

public class AddBankFragment extends BaseFragment {


    @Bind(R.id.add)
    Button mAdd;
    @Bind(R.id.bank_name)
    TextView mBankName;
    @Bind(R.id.number_card)
    EditText mNumberCard;
    @Bind(R.id.provice_name)
    TextView mProviceName;
    @Bind(R.id.brank_name)
    EditText mBrankName;
    /**
     * Province and city ids from the region screen; both stay 0 until a region comes back.
     */
    private int pID;
    private int cID;
    /**
     * Bank id from the bank screen, 0 until a bank is chosen; bankN is only shown in mBankName.
     */
    private int bankId;
    private String bankN;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_add_bank, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Any spaces this input holds are removed again in setmAdd before the number is checked.
        BankInputSpaceUtils.bankCardNumAddSpace(mNumberCard);
    }

    @OnClick({R.id.bank_name, R.id.provice_name})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.bank_name:
                intent = new Intent(getActivity(), SelectBankActivity.class);
                // Request codes 3 and 4 must match the checks in onActivityResult.
                startActivityForResult(intent, 3);
                break;
            case R.id.provice_name:
                intent = new Intent(getActivity(), RegionActivity.class);
                intent.putExtra("flag", false);
                startActivityForResult(intent, 4);
                break;
        }
    }

    @OnClick(R.id.add)
    public void setmAdd() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake); //加载动画资源文件
        // Removes every space, e.g. "6222 0012 3456 7890" becomes "6222001234567890".
        String number = mNumberCard.getText().toString().replace(" ", "");
        String name = mBankName.getText().toString();
        String proviceN = mProviceName.getText().toString();
        String brankN = mBrankName.getText().toString();
        // Checks stop at the first failure: bank, card number, region, branch. The card check
        // shows no toast here.
        if (ValidationUtils.isNullOrEmpty(name)) {
            ToastUtils.show(getActivity(), "请选择开户行");
            mBankName.startAnimation(shake);
        } else if (!ValidationUtils.CardNoCheck(getActivity(), number)) {
            mNumberCard.startAnimation(shake);
        } else if (ValidationUtils.isNullOrEmpty(proviceN)) {
            ToastUtils.show(getActivity(), "请选择开户省市");
            mProviceName.startAnimation(shake);
        } else if (ValidationUtils.isNullOrEmpty(brankN)) {
            ToastUtils.show(getActivity(), "请填写开户支行");
            mBrankName.startAnimation(shake);
        } else {
            // Takes the last four characters, e.g. "6222001234567890" gives "7890"; this needs a
            // number of at least four characters.
            String lastN = number.substring(number.length() - 4, number.length());
            Intent intent = new Intent(getActivity(), CashActivity.class);
            intent.putExtra("bankInfo", name);
            intent.putExtra("number", number);
            intent.putExtra("brankN", brankN);
            intent.putExtra("lastN", lastN);
            intent.putExtra("pid", pID);
            intent.putExtra("cid", cID);
            intent.putExtra("bank_id",bankId);
            // The extras go to whatever started the host activity for a result; finishing the host
            // closes the form.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data keeps the earlier bank and region values.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            bankId=bundle.getInt("bank_id",0);
            bankN= bundle.getString("bank_name");
            mBankName.setText(bankN);
            Log.v("-----测试------bank_id",String.valueOf(bankId));
        }
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // The ids are read from the intent extras with a default of 0, so a result without
            // them resets pID or cID to 0.
            pID = data.getIntExtra("pid", 0);
            cID = data.getIntExtra("cid", 0);
            String region = bundle.getString("region");
            mProviceName.setText(region);
            Log.v("-----测试------pid", String.valueOf(pID));
            Log.v("-----测试------cid", String.valueOf(cID));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so they are not used after the view is gone.
        ButterKnife.unbind(this);
    }
}
