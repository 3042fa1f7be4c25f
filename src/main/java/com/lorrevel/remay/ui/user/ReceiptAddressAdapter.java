/*
 * Fills each row of the receipt-address list and handles its edit and delete buttons.
 * distributeData writes the consignee and address text, shows the default marker, and wires the
 * two buttons. Edit starts EditAddressActivity with the row's fields as extras; delete opens a
 * confirm dialog whose confirm button calls deleteAddress. deleteAddress shows the fragment's
 * loading view and asks UserNetManager to delete by address_id. On success it makes the fragment
 * reload the whole list; on failure it only hides the loading view.
 */
package com.lorrevel.remay.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.DeleteAddrssRequest;
import com.lorrevel.remay.net.model.response.Address;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

/**
 * 收货地址列表Adapter
 */
public class ReceiptAddressAdapter extends BasePageListAdapter<Address> {

    /**
     * Owning fragment, used for the loading view and to reload the list after a delete.
     */
    private ReceiptAddressFragment fragment;

    public ReceiptAddressAdapter(Context context, List<Address> data, ReceiptAddressFragment fragment) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public void setItemResourceId() {
        // item_receipt_address must contain the five ids that distributeData looks up.
        itemResourceId = R.layout.item_receipt_address;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, final Address data) {
        TextView consignee_name = (TextView) viewHolder.getView(R.id.consignee_name);
        TextView consignee_address = (TextView) viewHolder.getView(R.id.consignee_address);
        TextView modify = (TextView) viewHolder.getView(R.id.modify);
        TextView delete = (TextView) viewHolder.getView(R.id.delete);
        TextView is_default = (TextView) viewHolder.getView(R.id.is_default);
        // The name line is written only when the mobile is non-empty, and the address line only
        // when the detail address is non-empty. Otherwise the TextView is cleared.
        if(!ValidationUtils.isNullOrEmpty(data.consignee_mobile))consignee_name.setText("\u6536\u8d27\u4eba\uff1a"+data.consignee_name+"\t"+data.consignee_mobile);
        else consignee_name.setText("");
        if(!ValidationUtils.isNullOrEmpty(data.address))consignee_address.setText("\u6536\u8d27\u5730\u5740\uff1a"+data.province_name+"\t"+data.city_name+"\t"+data.district_name+"\t"+data.address);
        else consignee_address.setText("");
        // Only is_default equal to 1 shows the marker. INVISIBLE rather than GONE keeps the
        // marker's space in the row.
        if(data.is_default==1){
            is_default.setVisibility(View.VISIBLE);
        }else {
            is_default.setVisibility(View.INVISIBLE);
        }
       //编辑
        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // region joins the province, city and district names with no separator, while
                // pcd_id joins their ids with hyphens. For example, ids 11, 1101 and 110105 give
                // "11-1101-110105".
                Intent intent = new Intent(context, EditAddressActivity.class);
                intent.putExtra("address_id", data.address_id);
                intent.putExtra("consignee_name",data.consignee_name);
                intent.putExtra("consignee_mobile",data.consignee_mobile);
                intent.putExtra("region",data.province_name+data.city_name+data.district_name);
                intent.putExtra("pcd_id",data.province+"-"+data.city+"-"+data.district);
                intent.putExtra("address",data.address);
                intent.putExtra("is_default",data.is_default);
                context.startActivity(intent);
            }
        });
        //删除地址
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is passed on, since the dialog and the delete request need nothing
                // else from the row.
                showDialog(data.address_id);
            }
        });

    }
    /**
     * The dialog is shown before its buttons are found; they live in hintView, which the builder
     * was given. Either button dismisses the dialog and only confirm goes on to delete. Because it
     * is cancelable, back also closes it without deleting.
     */
    private void showDialog(final int address_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.add_dialog);
        View hintView = View.inflate(context, R.layout.dialog_common_message, null);
        builder.setCancelable(true);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        dialog.show();
        TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
        nickname.setText("\u662f\u5426\u5220\u9664\u8be5\u5730\u5740");
        //取消删除
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        //确认删除
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteAddress(address_id);
            }
        });

    }

    //删除地址
    private void deleteAddress(int address_id) {
        // Success reloads the list through fragment.loadData rather than removing the row locally,
        // so the shown rows come from the server again.
        fragment.showLoading("\u6b63\u5728\u5220\u9664");
        UserNetManager.Instance.deleteAddrss(new DeleteAddrssRequest(address_id), new CallBack<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse result) {
                fragment.hideLoading();
                fragment.loadData();
            }

            @Override
            protected void onFailure(int code) {
                fragment.hideLoading();
            }
        });
    }

}
