/*
 * Shows the preset reward amounts as tappable buttons and works with the custom-amount field it is
 * given. Tapping a button clears that field and leaves only the tapped amount checked. Typing in
 * the field (handled in RewardPayFragment) sets isOther and unchecks every amount.
 * onBindViewHolder reads each model's isCheck flag and isOther to set the row's selected state and
 * text colour.
 */
package com.lorrevel.remay.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.RewardCheckModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;

import java.util.List;

/**
 * 打赏适配器
 */

public class RewardPayAdapter extends BasePageListAdapter<RewardCheckModel> {
    /**
     * RewardPayFragment sets this when the user types a custom amount, and while it is true every
     * row is drawn unselected. A tap on any amount sets it back to false.
     */
    public boolean isOther = false;
    private EditText mInputAmount;

    public RewardPayAdapter(Context context, List data, EditText input) {
        super(context, data);
        this.mInputAmount = input;
    }

    /**
     * Rows are created and bound in the overrides below, so this hook and distributeData have
     * empty bodies.
     */
    @Override
    public void setItemResourceId() {

    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, RewardCheckModel data) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reward_pay, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        myViewHolder viewHolder = (myViewHolder) holder;
        // While isOther is set, selection is forced off. The colour below still follows isCheck,
        // which the fragment clears at the same moment.
        if (isOther) {
            viewHolder.mAmount.setSelected(false);
        } else {
            viewHolder.mAmount.setSelected(data.get(position).isCheck);
        }
        if (data.get(position).isCheck) {
            viewHolder.mAmount.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.mAmount.setTextColor(context.getResources().getColor(R.color.text_blue));
        }
        viewHolder.mAmount.setText(data.get(position).money + "元");
        viewHolder.mAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOther = false;
                // If the field held text, clearing it fires the fragment's text watcher. On empty
                // text the watcher leaves the rows alone and only resets price to 0, so the tapped
                // amount is what setmRewardTure picks up.
                mInputAmount.getText().clear();
                // All flags are cleared before the tapped one is set, so exactly one amount ends
                // up checked.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isCheck = false;
                }
                data.get(position).isCheck = true;
                // Every row is redrawn because the other rows lose their check too.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class myViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.amount)
        TextView mAmount;

        public myViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
