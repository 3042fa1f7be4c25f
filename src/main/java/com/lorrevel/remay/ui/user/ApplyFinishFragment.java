/*
 * Shows a summary of a refund request taken from the host activity's intent extras: type, reason,
 * amount and note. onCreateView inflates the layout and binds the views, initView fills them, and
 * onDestroyView unbinds them.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseFragment;

public class ApplyFinishFragment extends BaseFragment {
    @Bind(R.id.refund_type)
    TextView mRefundType;
    @Bind(R.id.refund_reason)
    TextView mRefundReason;
    @Bind(R.id.refund_amount)
    TextView mRefundAmount;
    @Bind(R.id.refund_note)
    TextView mRefundNote;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_apply_finish, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // A missing refund_type extra reads as 0, the same as an explicit 0.
        int type = getActivity().getIntent().getIntExtra("refund_type", 0);
        String reason = getActivity().getIntent().getStringExtra("refund_reason");
        String amount = getActivity().getIntent().getStringExtra("refund_amount");
        String note = getActivity().getIntent().getStringExtra("refund_note");
        // Only 0 selects the refund-only label; every other value, such as 1 or 2, shows return
        // and refund.
        if (type == 0) {
            mRefundType.setText("仅退款");
        } else {
            mRefundType.setText("退货退款");
        }
        mRefundReason.setText(reason);
        mRefundAmount.setText(amount);
        mRefundNote.setText(note);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown clears the four text view fields.
        ButterKnife.unbind(this);
    }
}
