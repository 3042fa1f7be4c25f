/*
 * Sends a reward for a note to its author. The amount comes either from a preset fetched from the
 * server or from a typed custom amount of at most 100. initView reads the note, author and display
 * details from the activity's intent, sets up a two-column amount grid and a text watcher, then
 * loads the presets. The watcher and RewardPayAdapter share the models' isCheck flags and the
 * adapter's isOther flag, so typing unchecks every preset and tapping a preset clears the field.
 * The confirm button works out price, asks for confirmation in a dialog, and only then sends the
 * request, finishing the activity on success.
 */
package com.lorrevel.remay.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.RewardRequest;
import com.lorrevel.remay.net.model.response.RewardCheckModel;
import com.lorrevel.remay.net.model.response.RewardMoneyResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.SpacesItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏余额
 */

public class RewardPayFragment extends BaseListFragment {
    @Bind(R.id.avatar)
    CircleImageView mAvatar;
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.input_amount)
    EditText mInputAmount;
    @Bind(R.id.reward_ture)
    TextView mRewardTure;
    /**
     * Both ids come from intent extras, default to 0, and go straight into the RewardRequest.
     */
    private int note_id, author_id;
    /**
     * setmRewardTure sets price, and the watcher resets it to 0 when the field is emptied.
     * toRewardRequest sends whatever value it holds.
     */
    private double price;

    private RewardPayAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_reward_pay, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        note_id = getActivity().getIntent().getIntExtra("note_id", 0);
        author_id = getActivity().getIntent().getIntExtra("author_id", 0);
        String avatar = getActivity().getIntent().getStringExtra("avatar");
        String nickName = getActivity().getIntent().getStringExtra("nickname");
        String content = getActivity().getIntent().getStringExtra("content");
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        PicUtils.loadEQAvatar(getActivity(), avatar, mAvatar);
        if (!ValidationUtils.isNullOrEmpty(nickName)) {
            mNickName.setText(nickName);
        }
        if (!ValidationUtils.isNullOrEmpty(content)) {
            mContent.setText(content);
        }
        // The adapter gets the amount field so that a tap on a preset can clear it.
        adapter = new RewardPayAdapter(getActivity(), null, mInputAmount);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRecycler.addItemDecoration(new SpacesItemDecoration(10));
        mInputAmount.setInputType(8194);
        mInputAmount.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // A lone "." becomes "0." with the cursor after it, so Double.valueOf later gets a
                // parseable number. The setText call re-enters this watcher with "0.", which
                // passes the checks below unchanged.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mInputAmount.setText(s);
                    mInputAmount.setSelection(2);
                }

                // Text containing a point is cut to two decimal places: "1.234" becomes
                // "1.23", "12.345" becomes "12.34". The re-entered pass sees two decimals and stops.
                if (s.toString().trim().contains(".")) {
                    if (s.toString().trim().length() - 1 - s.toString().trim().indexOf(".") > 2) {
                        s = s.toString().trim().substring(0, s.toString().trim().indexOf(".") + 3);
                        mInputAmount.setText(s);
                        mInputAmount.setSelection(s.length());
                    }
                }
                // Any non-empty text puts the adapter into custom mode and unchecks every preset,
                // so only the typed amount counts.
                if (s.toString().trim().length() > 0) {
                    adapter.isOther = true;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).isCheck = false;
                    }
                    adapter.notifyDataSetChanged();
                }
                // Emptying the field zeroes price, and a preset tapped afterwards supplies the new
                // price on confirm.
                if (s.toString().trim().length() == 0) {
                    price = 0;
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // The preset grid starts empty and fills when this request returns.
        loadData();
    }

    @Override
    public void loadData() {
        // A failed request is ignored, so the grid stays empty and only a typed amount can be
        // used.
        ShareNetManager.Instance.rewardMoney(new BaseRequest(), new CallBack<RewardMoneyResponse>(getActivity()) {
            @Override
            protected void onSuccess(RewardMoneyResponse result) {
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    private void handleData(RewardMoneyResponse result) {
        // Each server amount becomes an unchecked model, in server order, and a null money array
        // gives an empty list.
        List<RewardCheckModel> data = new ArrayList<>();
        if (result.money != null) {
            for (int i = 0; i < result.money.length; i++) {
                RewardCheckModel model = new RewardCheckModel();
                model.money = result.money[i];
                model.isCheck = false;
                data.add(model);
            }
        }
        if (data == null) {
            adapter.clear();
        } else {
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(0);
            }
            // Replacing the items drops any earlier check, since the new models are all unchecked.
            adapter.replaceItems(data);
        }
    }

    @OnClick(R.id.reward_ture)
    public void setmRewardTure() {
        // An empty field means the amount comes from a preset, so price is taken from the checked
        // model's money via intValue.
        if (mInputAmount.getText().toString().length() == 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isCheck) {
                    price = adapter.getData().get(i).money.intValue();
                }
            }
        } else {
            // A typed amount over 100 is rejected with a toast before any dialog, so "100" passes
            // and "100.01" does not.
            price = Double.valueOf(mInputAmount.getText().toString());
            if (price > 100) {
                ToastUtils.show(getActivity(), "最多可输入100元");
                return;
            }
        }
        // A price of 0, such as a typed "0", shows a prompt instead of the dialog.
        if (price == 0) {
            ToastUtils.show(getActivity(), "请输入打赏金额");
        } else {
            showRewardDialog();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Nothing is sent until confirm is tapped, and cancel only dismisses the dialog. The message
     * shows price after ValidationUtils.DecimalCheck.
     */
    private void showRewardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
        final View hintView = View.inflate(getActivity(), R.layout.dialog_common_message, null);
        builder.setCancelable(true);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        dialog.show();
        TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
        nickname.setText("确定打赏" + ValidationUtils.DecimalCheck(String.valueOf(price)) + "元给TA吗？");
        confirm.setText("打赏");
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
                toRewardRequest();
            }
        });
    }

    private void toRewardRequest() {
        // Sends the note id, the author id and the current price. A failure is ignored and the
        // screen stays open.
        ShareNetManager.Instance.balanceReward(new RewardRequest(note_id, author_id, price), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                //支付成功
                getActivity().setResult(-1);
                // Finishing hands the result set above back to the caller that started this
                // activity.
                getActivity().finish();
            }

            @Override
            protected void onFailure(int code) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class has torn down its view.
        ButterKnife.unbind(this);
    }
}
