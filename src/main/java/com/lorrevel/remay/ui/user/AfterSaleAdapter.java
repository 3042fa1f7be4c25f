/*
 * Binds order rows for the after-sale list and handles deleting a refunded order. distributeData
 * fills in the order number and total and makes the detail area open OrderDetailActivity. For
 * orders whose client status is 6, it also sets the status text and buttons from the after-sale
 * status and rebuilds the row's list of goods and gifts. A delete tap on a refunded order opens a
 * confirmation dialog, and confirming calls operateOrder, which sends an order operation of type 1
 * and, on success, asks the owning AfterSaleFragment to reload.
 */
package com.lorrevel.remay.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.request.OrderOperateRequest;
import com.lorrevel.remay.net.model.response.OrderListModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.RadiusImageview;

import java.util.List;

public class AfterSaleAdapter extends BasePageListAdapter<OrderListModel> {

    private AfterSaleFragment fragment;
    /**
     * Child count of the row being bound; it is shared by all rows but recomputed before each use.
     */
    private int allSize;

    /**
     * The fragment is kept so that a successful delete can call its loadData.
     */
    public AfterSaleAdapter(Context context, List<OrderListModel> data, AfterSaleFragment fragment) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public void setItemResourceId() {
        // Row layout for this list; distributeData expects every id it reads to exist in it.
        itemResourceId = R.layout.item_order_mange;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, final OrderListModel data) {
        final TextView orderN = (TextView) viewHolder.getView(R.id.order_sn);
        final TextView order_status = (TextView) viewHolder.getView(R.id.order_status);
        final TextView total_price = (TextView) viewHolder.getView(R.id.total_price);
        final TextView left_btn = (TextView) viewHolder.getView(R.id.left_btn);
        final TextView middle_btn = (TextView) viewHolder.getView(R.id.middle_btn);
        final TextView right_btn = (TextView) viewHolder.getView(R.id.right_btn);
        final TextView sale_btn = (TextView) viewHolder.getView(R.id.sale_btn);
        final LinearLayout ly1 = (LinearLayout) viewHolder.getView(R.id.container1);
        final LinearLayout to_detail = (LinearLayout) viewHolder.getView(R.id.to_detail);

        // An empty or null order number or price leaves whatever text the reused view already had.
        if (!ValidationUtils.isNullOrEmpty(data.order_sn)) {
            orderN.setText(data.order_sn);
        }

        if (!ValidationUtils.isNullOrEmpty(data.total_price)) {
            // Prefixed with a currency sign; the number is formatted by
            // ValidationUtils.DecimalCheck from its string form.
            total_price.setText(("\uFFE5" + ValidationUtils.DecimalCheck(String.valueOf(data.total_price))));
        }

        // The detail view receives both the order id and the client status.
        to_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", data.order_id);
                intent.putExtra("order_status", data.client_order_status);
                context.startActivity(intent);
            }
        });

        // Only orders with client status 6 get status text, buttons and a goods list here.
        // After-sale statuses other than 2, 3 and 5 hide the buttons and show no status text.
        if (data.client_order_status == 6) {
            // After-sale status 2 shows refunding, 3 shows refunded with a delete button, and 5
            // shows returning.
            switch (data.client_order_after_market_status) {
                case 2:
                    sale_btn.setVisibility(View.INVISIBLE);
                    left_btn.setVisibility(View.INVISIBLE);
                    middle_btn.setVisibility(View.INVISIBLE);
                    right_btn.setVisibility(View.INVISIBLE);
                    // Clearing the listeners on hidden buttons stops a reused holder from acting
                    // on the order it showed before.
                    left_btn.setOnClickListener(null);
                    middle_btn.setOnClickListener(null);
                    right_btn.setOnClickListener(null);
                    sale_btn.setOnClickListener(null);
                    order_status.setText("退款中");
                    break;
                case 3:
                    sale_btn.setVisibility(View.INVISIBLE);
                    left_btn.setVisibility(View.INVISIBLE);
                    middle_btn.setVisibility(View.INVISIBLE);
                    right_btn.setVisibility(View.VISIBLE);
                    right_btn.setText("删除");
                    left_btn.setOnClickListener(null);
                    middle_btn.setOnClickListener(null);
                    sale_btn.setOnClickListener(null);
                    // Delete asks for confirmation first; 1 is the operation type that
                    // operateOrder sends for it.
                    right_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(data.order_id, 1, "是否删除订单？");
                        }
                    });
                    order_status.setText("已退款");
                    break;
                case 5:
                    sale_btn.setVisibility(View.INVISIBLE);
                    left_btn.setVisibility(View.INVISIBLE);
                    middle_btn.setVisibility(View.INVISIBLE);
                    right_btn.setVisibility(View.INVISIBLE);
                    left_btn.setOnClickListener(null);
                    middle_btn.setOnClickListener(null);
                    right_btn.setOnClickListener(null);
                    sale_btn.setOnClickListener(null);
                    order_status.setText("退货中");
                    break;
                default:
                    sale_btn.setVisibility(View.INVISIBLE);
                    left_btn.setVisibility(View.INVISIBLE);
                    middle_btn.setVisibility(View.INVISIBLE);
                    right_btn.setVisibility(View.INVISIBLE);
                    left_btn.setOnClickListener(null);
                    middle_btn.setOnClickListener(null);
                    right_btn.setOnClickListener(null);
                    sale_btn.setOnClickListener(null);
                    order_status.setText("");
                    break;
            }

            // Without this, each rebind of a reused holder would append another copy of the goods
            // list.
            ly1.removeAllViews();
            // When goods is null, no children are added and the container stays empty, even if
            // gifts exist.
            if (data.goods!=null) {
                if (data.gift != null) {
                    // With 2 goods and 1 gift, allSize is 3: children 0 and 1 show goods, and
                    // child 2 shows gift 0.
                    allSize = data.goods.size() + data.gift.size();
                } else {
                    allSize = data.goods.size();
                }

                for (int i = 0; i < allSize; i++) {
                    final View v = View.inflate(context, R.layout.item_order_detail, null);
                    RelativeLayout order_layout = (RelativeLayout) v.findViewById(R.id.order_layout);
                    LinearLayout time_layout = (LinearLayout) v.findViewById(R.id.time_layout);
                    RadiusImageview cover = (RadiusImageview) v.findViewById(R.id.cover);
                    TextView name = (TextView) v.findViewById(R.id.name);
                    TextView type_name = (TextView) v.findViewById(R.id.type_name);
                    TextView price = (TextView) v.findViewById(R.id.price);
                    TextView num = (TextView) v.findViewById(R.id.num);

                    if (i < data.goods.size()) {
                        // A final copy of i, so each listener opens the goods item of its own
                        // child rather than the loop's last value.
                        final int pos = i;
                        order_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("goods_id", data.goods.get(pos).goods_id);
                                context.startActivity(intent);
                            }
                        });
                        PicUtils.loadEQAvatar(context, data.goods.get(i).cover, cover);
                        if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).name)) {
                            name.setText(data.goods.get(i).name);
                        }
                        // The time section is hidden for goods children.
                        time_layout.setVisibility(View.GONE);
                        if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).type_name)) {
                            type_name.setText("产品分类：" + data.goods.get(i).type_name);
                        }
                        if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).discount)) {
                            price.setText("\uFFE5" + ValidationUtils.DecimalCheck(String.valueOf(data.goods.get(i).discount)));
                        }
                        if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).num)) {
                            num.setText("x" + data.goods.get(i).num);
                        }
                    } else if (data.client_order_status != 0 && data.gift != null) {
                            // Children past the goods are numbered from 0 in the gift list.
                            int index = i - data.goods.size();
                            if (index >= 0) {
                                PicUtils.loadEQAvatar(context, data.gift.get(index).cover, cover);
                                if (!ValidationUtils.isNullOrEmpty(data.gift.get(index).name)) {
                                    name.setText(data.gift.get(index).name);
                                }
                                if (!ValidationUtils.isNullOrEmpty(data.gift.get(index).price)) {
                                    price.setText("\uFFE5" + ValidationUtils.DecimalCheck(String.valueOf(data.gift.get(index).price)));
                                }
                                // A gift is labelled as one in place of a category and shows its
                                // price field, while goods show their discount.
                                type_name.setText("(赠品)");
                            }
                    }
                    ly1.addView(v);
                }
            }
        }
    }

    /**
     * Shows a confirm dialog titled with title; cancel only closes it, and confirm closes it and
     * then runs operateOrder with the given order and type. setCancelable lets Back or an outside
     * tap close it without acting.
     */
    private void showDialog(final int order_id, final int type, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.add_dialog);
        View hintView = View.inflate(context, R.layout.dialog_common_message, null);
        builder.setCancelable(true);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        dialog.show();
        final TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);

        nickname.setText(title);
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
                // The dialog is dismissed before the request starts, so it is already gone while
                // the request runs.
                operateOrder(order_id, type);
            }
        });
    }

    private void operateOrder(int order_id, int type) {
        // On success, a toast confirms the delete and the fragment reloads its list, so the rows
        // are rebuilt from fresh data.
        OrderNetManager.Instance.orderOperate(new OrderOperateRequest(order_id, type), new CallBack<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse result) {
                ToastUtils.show(context, "删除成功");
                fragment.loadData();
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }
}
