/*
 * Supplies BasePageListAdapter with the row layout item_select_bank_list and fills each row's code
 * and name TextViews from a BankModel.
 */
package com.lorrevel.remay.ui.user;

import android.content.Context;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.BankModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

public class SelectBankAdapter extends BasePageListAdapter<BankModel> {


    /**
     * data may be null; SelectBankFragment passes null and fills the rows later through
     * replaceItems.
     */
    public SelectBankAdapter(Context context, List<BankModel> data) {
        super(context, data);

    }

    @Override
    public void setItemResourceId() {
        // Sets the inherited itemResourceId that the base adapter uses for each row.
        itemResourceId = R.layout.item_select_bank_list;
    }


    @Override
    public void distributeData(ItemViewHolder viewHolder, BankModel data) {
        // Both views are looked up by id in the row, so the row layout must contain code and
        // bank_name.
        TextView code = (TextView) viewHolder.getView(R.id.code);
        TextView bankN = (TextView) viewHolder.getView(R.id.bank_name);

        // A null or empty code or name clears that TextView's text, so no text from a row bound
        // to it earlier remains.
        if (!ValidationUtils.isNullOrEmpty(data.code)) {
            code.setText(data.code);
        } else {
            code.setText("");
        }
        if (!ValidationUtils.isNullOrEmpty(data.name)) {
            bankN.setText(data.name);
        } else {
            bankN.setText("");
        }
    }
}
