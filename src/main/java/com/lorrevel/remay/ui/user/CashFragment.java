/*
 * Lets the user withdraw part or all of the shown balance to a bank card. initView writes the
 * balance label from stored preferences and asks the server for the last-used account. The
 * returned bank name, card number, branch and region ids fill fields that both the confirmation
 * dialog and the request read. Tapping the bank row opens AddBankActivity, and onActivityResult
 * overwrites those same fields with the chosen card. The cash button checks the amount against the
 * balance parsed back out of the label and confirms in a dialog; a successful request opens
 * CashDetailActivity and finishes the host with RESULT_OK.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.DepositRequest;
import com.lorrevel.remay.net.model.response.GetLastDepositResponse;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

public class CashFragment extends BaseFragment {
    @Bind(R.id.bankInfo)
    TextView mBankInfo;
    @Bind(R.id.amount)
    EditText mAmount;
    @Bind(R.id.balance)
    TextView mBalance;
    @Bind(R.id.cash_all)
    TextView mCashAll;
    @Bind(R.id.cash)
    Button mCash;
    @Bind(R.id.cash_type_name)
    TextView mCashTypeName;
    /**
     * Bank name shown on the bank row. While it is empty, setmCash refuses to go on.
     */
    private String bankInfo;
    /**
     * Last four characters of the card number, shown in brackets after the bank name and passed to
     * the detail screen.
     */
    private String lastN;
    /**
     * Province and city ids sent with the request; they stay 0 until the lookup or the picker
     * supplies them.
     */
    private int pID;
    private int cID;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView =  inflater.inflate(R.layout.fragment_cash, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // The label's shape matters: setmCashAll and setmCash cut off the first four characters
        // and the final comma to get the number back, so changing this text breaks both.
        mBalance.setText("当前余额"+PrefHelper.getBackUnuse(getActivity())+"，");
        mAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone decimal point becomes "0."
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mAmount.setText(s);
                    // Selection 2 puts the cursor after "0.". setText fires this watcher again,
                    // but "0." no longer matches, so it does not loop.
                    mAmount.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefills the card fields from the previous withdrawal. Until the reply arrives, bankInfo
        // is null and setmCash stops at the bank-card toast.
        GetLastDeposit();
    }

    /**
     * Full card number, branch name and bank id, filled by the lookup or the picker and sent by
     * loadData.
     */
    private String number;
    private String brankN;
    private int brankId;
    private void GetLastDeposit() {
        UserNetManager.Instance.getLastDeposit(new BaseRequest(), new CallBack<GetLastDepositResponse>(getActivity()) {
            @Override
            protected void onSuccess(GetLastDepositResponse result) {
                // Each part of the reply is copied only when present, so an absent part keeps the
                // earlier value.
                if (!ValidationUtils.isNullOrEmpty(result.account)) {
                    number = result.account;
                }
                if(!ValidationUtils.isNullOrEmpty(result.bank)){
                    bankInfo = result.bank.name;
                    brankId = result.bank.bank_id;
                    // number is read above, so lastN can be cut from it: "6222021234" gives
                    // "1234", a number shorter than four characters is kept whole, and no number
                    // gives "".
                    lastN = number == null ? "" : number.substring(Math.max(0, number.length()-4));
                    mBankInfo.setText(bankInfo+"("+lastN+")");
                }
                if(!ValidationUtils.isNullOrEmpty(result.branch_name)){
                    brankN = result.branch_name;
                }
                if(!ValidationUtils.isNullOrEmpty(result.province)){
                    pID = result.province.id;
                }
                if(!ValidationUtils.isNullOrEmpty(result.city)){
                    cID = result.city.id;
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    @OnClick(R.id.bankInfo)
    public void setmBankInfo() {
        Intent intent = new Intent(getActivity(), AddBankActivity.class);
        // Request code 2 is the one onActivityResult checks before it reads the chosen card back.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.cash_all)
    public void setmCashAll() {
        // The amount sits between the four-character label and the trailing comma
        String money = mBalance.getText().toString().substring(4,mBalance.length()-1);
        // With a balance of 250.00 the label yields "250.00", which fills the amount field with
        // the cursor at its end. An empty number part shows the balance toast instead.
        if(!ValidationUtils.isNullOrEmpty(money)){
            mAmount.setText(money);
            mAmount.setSelection(money.length());
        }else {
            ToastUtils.show(getActivity(),"余额不足！");
        }
    }

    @OnClick(R.id.cash)
    public void setmCash() {
        // The typed amount is normalised first and written back, so the checks below and loadData
        // all read the same text.
        String number = ValidationUtils.DecimalCheckFront(mAmount.getText().toString());
        String money = mBalance.getText().toString().substring(4,mBalance.length()-1);
        mAmount.setText(number);
        mAmount.setSelection(number.length());
        // Checks run in order and stop at the first that matches: empty amount, balance under 100,
        // amount over balance, amount under 100, then no bank. With a balance of 250, an amount of
        // 300 stops at the third check; 50 reaches the fourth.
        if(ValidationUtils.isNullOrEmpty(mAmount.getText().toString())){
            ToastUtils.show(getActivity(),"提现金额不能为空！");
        }else if(Double.valueOf(money)<100){
            ToastUtils.show(getActivity(),"余额不足！");
        }else if(Double.valueOf(mAmount.getText().toString()) > Double.valueOf(money)){
            ToastUtils.show(getActivity(),"余额不足！");
        }else if(Double.valueOf(number)<100 && !ValidationUtils.isNullOrEmpty(number)){
            // Raising the amount to the 100 minimum does not submit anything; the next tap runs
            // every check again.
            mAmount.setText("100");
            mAmount.setSelection(3);
        }else if (ValidationUtils.isNullOrEmpty(bankInfo)){
            ToastUtils.show(getActivity(),"请填写银行卡账号！");
        }else {
            showBankDialog();
        }
    }

    /**
     * Shows the branch, the full card number and the bank name so the user confirms them before
     * any request is sent. The views are filled after show(), from the same inflated hintView the
     * dialog uses.
     */
    private void showBankDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
        View hintView = View.inflate(getActivity(), R.layout.dialog_bank_carsh, null);
        builder.setCancelable(true);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        dialog.show();
        TextView brank_name = (TextView) hintView.findViewById(R.id.brank_name);
        TextView number_card = (TextView) hintView.findViewById(R.id.number_card);
        TextView bank_name = (TextView) hintView.findViewById(R.id.bank_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
        brank_name.setText(brankN);
        number_card.setText(number);
        bank_name.setText(bankInfo);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, and the loading indicator from
                // loadData takes its place.
                dialog.dismiss();
                loadData();

            }
        });
    }

    /**
     * Sends the field's amount with type 2 and the card number, plus the bank, region and branch
     * values from the last lookup or pick.
     */
    private void loadData() {
        showLoading("提现中...");
        double price = Double.valueOf(mAmount.getText().toString());
        DepositRequest re = new DepositRequest(price, 2, number);
        re.bank_id = brankId;
        re.province_id =pID;
        re.city_id = cID;
        re.branch_name = brankN;
        UserNetManager.Instance.moneyDeposit(re, new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                hideLoading();
                Intent intent = new Intent(getActivity(), CashDetailActivity.class);
                intent.putExtra("bankInfo", bankInfo);
                intent.putExtra("lastN", lastN);
                intent.putExtra("money", mAmount.getText().toString());
                startActivity(intent);
                // RESULT_OK reports a completed withdrawal to whatever started the host activity.
                // Finishing it removes this form behind the detail screen.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            protected void onFailure(int code) {
                // Only the indicator is hidden on failure; the form keeps its values for another
                // try.
                hideLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code, together with RESULT_OK and non-null data, replaces the
        // card fields; a cancelled pick keeps the current card. Missing int extras become 0.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle b = data.getExtras();
                    bankInfo = b.getString("bankInfo");
                    lastN = b.getString("lastN");
                    number = b.getString("number");
                    brankN = b.getString("brankN");
                    brankId = b.getInt("bank_id",0);
                    pID = b.getInt("pid",0);
                    cID = b.getInt("cid",0);
                    mBankInfo.setText(bankInfo+"("+lastN+")");
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields stay null until onCreateView binds again.
        ButterKnife.unbind(this);
    }
}
