/*
 * Binds each order in a paged list to a row and rebuilds that row's buttons and goods sub-rows
 * from the order's status fields. Button clicks lead to confirmation dialogs and order operations
 * on the server, which then call fragment.loadFirst. They also lead to a payment sheet that
 * fetches a charge and hands it to one of three payment SDKs. Unpaid seckill goods show a
 * countdown. It is computed from a server-minus-device clock offset that replaceItems and addItems
 * record for each order before the rows bind. When a countdown finishes, it reloads the list
 * through the fragment. Alipay runs on a worker thread and posts its result back through mHandler
 * for the toast.
 */
package com.lorrevel.remay.ui.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.OrderOperateRequest;
import com.lorrevel.remay.net.model.request.PayRequest;
import com.lorrevel.remay.net.model.response.OrderListModel;
import com.lorrevel.remay.net.model.response.PayResponse;
import com.lorrevel.remay.net.model.transmit.FoodsData;
import com.lorrevel.remay.net.model.transmit.Foodsdetail;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.util.DialogUtils;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.vendor.alipay.PayResult;
import com.lorrevel.remay.view.RadiusImageview;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.WeakHashMap;

/**
 * Binds one order per row. The buttons and their actions depend on client_order_status. Order
 * actions go to the server and then call fragment.loadFirst to refresh the list.
 */
public class OrderManageAdapter extends BasePageListAdapter<OrderListModel> {

    /**
     * Return code of UPPayAssistEx.startPay that unionPay treats as the plugin being absent,
     * together with PLUGIN_NEED_UPGRADE.
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;

    /**
     * Second startPay return code that makes unionPay offer to install the payment plugin.
     */
    public static final int PLUGIN_NEED_UPGRADE = 2;

    /**
     * Number of sub-rows for the row currently being bound: its goods count plus its gift count,
     * e.g. 2 goods and 1 gift give 3. The value is recomputed inside distributeData for each row
     * and is read only by that row's loop.
     */
    private int allSize;

    /**
     * Shared by all rows. It is set by a finished countdown and cleared when a row starts a new
     * countdown.
     */
    private boolean isDelete = false;

    /**
     * Server clock minus device clock, taken when each order's page arrives.
     */
    private final Map<OrderListModel, Long> seckillOffsets = new WeakHashMap<>();

    /**
     * Kept as a field so the anonymous click listener can dismiss the sheet it belongs to; each
     * showPayDialog call replaces it.
     */
    private DialogUtils.BottomPayDialog mbottomPayDialog;

    /**
     * Used for both reload paths: loadFirst after a server-side order operation and loadData when
     * a seckill countdown ends.
     */
    private OrderManageFragment fragment;

    /**
     * The fragment must be non-null, because order operations and finished countdowns call it
     * without checks.
     */
    public OrderManageAdapter(Context context, List<OrderListModel> data,
                              OrderManageFragment fragment) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public void setItemResourceId() {
        // The base adapter inflates this layout for each order row, and distributeData looks up
        // its views by id.
        itemResourceId = R.layout.item_order_mange;
    }

    /**
     * Offsets are stamped before the base class stores the items, so they already exist when the
     * new rows are bound.
     */
    @Override
    public void replaceItems(List<OrderListModel> items) {
        stampOffsets(items);
        super.replaceItems(items);
    }

    /**
     * Appended pages get their own offsets, taken from each page's server_time at the moment that
     * page arrives.
     */
    @Override
    public void addItems(List<OrderListModel> items) {
        stampOffsets(items);
        super.addItems(items);
    }

    /**
     * Records server_time minus the device clock in seconds for each item, e.g. server_time 1000
     * and a device clock of 990 s store 10. A null list is ignored, and an empty list adds
     * nothing. The map holds its keys weakly, so entries whose orders are no longer referenced
     * anywhere can be dropped by the garbage collector.
     */
    private void stampOffsets(List<OrderListModel> items) {
        if (items == null) {
            return;
        }
        // Converted to whole seconds so it can be compared with server_time and end_time, which
        // this code treats as seconds.
        long systemTime = System.currentTimeMillis() / 1000;
        for (OrderListModel item : items) {
            seckillOffsets.put(item, item.server_time - systemTime);
        }
    }

    /**
     * Fills one order row in three steps: header texts, then the status-specific buttons, then one
     * inflated sub-row per good and per gift. Each visible button's listener captures data, so
     * every click acts on the order this row was last bound to.
     */
    @Override
    public void distributeData(ItemViewHolder viewHolder, final OrderListModel data) {
        TextView orderN = (TextView) viewHolder.getView(R.id.order_sn);
        TextView order_status = (TextView) viewHolder.getView(R.id.order_status);

        TextView total_price = (TextView) viewHolder.getView(R.id.total_price);
        TextView left_btn = (TextView) viewHolder.getView(R.id.left_btn);
        TextView middle_btn = (TextView) viewHolder.getView(R.id.middle_btn);
        TextView right_btn = (TextView) viewHolder.getView(R.id.right_btn);
        TextView sale_btn = (TextView) viewHolder.getView(R.id.sale_btn);
        LinearLayout ly1 = (LinearLayout) viewHolder.getView(R.id.container1);
        LinearLayout to_detail = (LinearLayout) viewHolder.getView(R.id.to_detail);

        // The order number, total price and status name are set only when present; otherwise the
        // view keeps whatever text it already had.
        if (!ValidationUtils.isNullOrEmpty(data.order_sn)) {
            orderN.setText(data.order_sn);
        }

        if (!ValidationUtils.isNullOrEmpty(data.total_price)) {
            // Shown with a yuan sign after ValidationUtils.DecimalCheck formats the string form of
            // the price.
            total_price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.total_price)));
        }

        if (!ValidationUtils.isNullOrEmpty(data.client_order_status_name)) {
            order_status.setText(data.client_order_status_name);
        }

        // The whole header area opens the order detail screen, which receives both the id and the
        // client status.
        to_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", data.order_id);
                intent.putExtra("order_status",data.client_order_status);
                context.startActivity(intent);
            }
        });

        // Each client_order_status chooses which of the four buttons are visible, their labels and
        // their listeners. Most cases also clear listeners on the buttons they hide, so a hidden
        // button cannot fire an old action.
        switch (data.client_order_status) {
            /*未付款*/
            case 0:
                sale_btn.setVisibility(View.INVISIBLE);
                left_btn.setVisibility(View.INVISIBLE);
                middle_btn.setVisibility(View.VISIBLE);
                right_btn.setVisibility(View.VISIBLE);
                middle_btn.setText("取消订单");
                right_btn.setText("支付");

                sale_btn.setOnClickListener(null);
                left_btn.setOnClickListener(null);

                middle_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.order_id, 0,"是否取消订单？");
                    }
                });

                right_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayDialog(data.order_id);
                    }
                });

                break;

            // Status 1 shows a right-hand label with no action. The middle after-sales button is
            // visible only while client_order_after_market_status is 1.
            case 1:
                sale_btn.setVisibility(View.INVISIBLE);
                left_btn.setVisibility(View.INVISIBLE);
                middle_btn.setVisibility(View.VISIBLE);
                right_btn.setVisibility(View.VISIBLE);
                middle_btn.setText("售后");
                right_btn.setText("正在出库");

                sale_btn.setOnClickListener(null);
                left_btn.setOnClickListener(null);
                right_btn.setOnClickListener(null);

                if (data.client_order_after_market_status==1){

                    middle_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AfterMarketActivity.class);
                            // Type 0 here and type 1 in the completed case tell
                            // AfterMarketActivity which of its two modes to open.
                            intent.putExtra("type", 0);
                            intent.putExtra("order_id", data.order_id);
                            intent.putExtra("total_price", data.total_price);
                            context.startActivity(intent);
                        }
                    });

                }else {
                    middle_btn.setVisibility(View.INVISIBLE);
                }

                break;

            /*已发货*/
            case 2:
                sale_btn.setVisibility(View.INVISIBLE);
                left_btn.setVisibility(View.INVISIBLE);
                middle_btn.setVisibility(View.VISIBLE);
                right_btn.setVisibility(View.VISIBLE);
                middle_btn.setText("物流");
                right_btn.setText("确定收货");

                // Only left_btn is cleared here; sale_btn is hidden but keeps any listener it had.
                left_btn.setOnClickListener(null);

                middle_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "http://logistics.example/exp/web/order_id/" + data.order_id;
                        lookLogistics(url);
                    }
                });

                right_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.order_id, 2,"是否确定收货？");
                    }
                });

                break;

            /*已完成*/
            case 3:
                sale_btn.setVisibility(View.VISIBLE);
                left_btn.setVisibility(View.VISIBLE);
                middle_btn.setVisibility(View.VISIBLE);
                right_btn.setVisibility(View.VISIBLE);
                sale_btn.setText("售后");
                right_btn.setText("删除");
                middle_btn.setText("物流");

                // A comment status of 0 labels the button for reviewing; any other value labels it
                // as already reviewed.
                if (data.client_order_comment_status == 0) {
                    left_btn.setText("评价");
                } else {
                    left_btn.setText("已评价");
                }

                right_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.order_id, 1,"是否删除订单？");
                    }
                });

                middle_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        物流
                        String url = "http://logistics.example/exp/web/order_id/" + data.order_id;
                        lookLogistics(url);
                    }
                });

                left_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        评价
                        if (data.client_order_comment_status != 1) {

                            // The review screen opens only for orders with goods.
                            // Foodsdetail.getFoodsData turns that list into the FoodsData extra
                            // the screen receives.
                            if (!ValidationUtils.isNullOrEmpty(data.goods)) {
                                FoodsData foodsData = Foodsdetail.getFoodsData(data.goods);
                                Intent intent = new Intent(context, OrderCommentActivity.class);
                                intent.putExtra("foods_data", foodsData);
                                intent.putExtra("order_id", data.order_id);
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                // The after-sales button here works only when client_order_after_market_status is
                // 4; any other value hides it.
                if (data.client_order_after_market_status == 4) {

                    sale_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AfterMarketActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("order_id", data.order_id);
                            intent.putExtra("total_price", data.total_price);
                            context.startActivity(intent);
                        }
                    });

                } else {
                    sale_btn.setVisibility(View.INVISIBLE);
                }
                break;

            // Statuses 4 and 5 share one layout that offers only deletion.
            case 4:
            case 5:
                sale_btn.setVisibility(View.INVISIBLE);
                left_btn.setVisibility(View.INVISIBLE);
                middle_btn.setVisibility(View.INVISIBLE);
                right_btn.setVisibility(View.VISIBLE);

                right_btn.setText("删除");

                left_btn.setOnClickListener(null);
                middle_btn.setOnClickListener(null);

                right_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.order_id, 1,"是否删除订单？");
                    }
                });

                break;

            // Status 6 hides every button and removes all four listeners.
            case 6:
                sale_btn.setVisibility(View.INVISIBLE);
                left_btn.setVisibility(View.INVISIBLE);
                middle_btn.setVisibility(View.INVISIBLE);
                right_btn.setVisibility(View.INVISIBLE);

                sale_btn.setOnClickListener(null);
                left_btn.setOnClickListener(null);
                middle_btn.setOnClickListener(null);
                right_btn.setOnClickListener(null);

                break;

            // Any other status leaves the buttons exactly as the previous binding of this view
            // left them.
            default:
                break;
        }

        // Timers started by an earlier binding of this row must be cancelled before their
        // TextViews are removed. Otherwise they keep ticking into detached views, and their
        // onFinish can still trigger a reload.
        cancelTimers(ly1);
        ly1.removeAllViews();
        // Without a goods list no sub-rows are built, even when gifts are present.
        if (data.goods != null) {
            if (data.gift != null) {
                allSize = data.goods.size() + data.gift.size();
            }else {
                allSize = data.goods.size();
            }

            // Goods come first, then gifts, in one index. With 2 goods and 1 gift, i = 0 and 1
            // bind goods, and i = 2 binds gift index 0.
            for (int i = 0; i < allSize; i++) {
                // A final copy of the index so the click listener opens the good at this position.
                final int pos = i;

                View view = View.inflate(context, R.layout.item_order_detail, null);

                RelativeLayout order_layout = (RelativeLayout) view.findViewById(R.id.order_layout);

                LinearLayout time_layout = (LinearLayout) view.findViewById(R.id.time_layout);

                RadiusImageview cover = (RadiusImageview) view.findViewById(R.id.cover);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView seckill_time = (TextView) view.findViewById(R.id.seckill_time);
                TextView type_name = (TextView) view.findViewById(R.id.type_name);
                TextView price = (TextView) view.findViewById(R.id.price);
                TextView num = (TextView) view.findViewById(R.id.num);

                // Only goods sub-rows open the goods detail screen; gift sub-rows get no click
                // listener.
                if (i < data.goods.size()) {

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

                    // Hidden by default and shown again below only for unpaid seckill goods.
                    time_layout.setVisibility(View.GONE);

                    if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).type_name)) {
                        type_name.setText("产品分类：" + data.goods.get(i).type_name);
                    }

                    if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).discount)) {
                        price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.goods.get(i).discount)));
                    }

                    if (!ValidationUtils.isNullOrEmpty(data.goods.get(i).num)) {
                        num.setVisibility(View.VISIBLE);
                        num.setText("x" + data.goods.get(i).num);
                    }

                    // The countdown and seckill price apply only while the order is unpaid (status
                    // 0) and has_seckill is 1.
                    if (data.client_order_status == 0) {

                        if (data.has_seckill == 1) {
                            time_layout.setVisibility(View.VISIBLE);
                            long systemTime = System.currentTimeMillis() / 1000;
                            // offsetTime is server clock minus device clock, taken when the order's
                            // page arrived, so the countdown shrinks as the device clock runs.
                            // Example: server_time 1000, device 990, end_time 1300 gives offset 10
                            // and 1300 - 990 - 10 = 300 seconds. Both casts to int
                            // truncate the difference.
                            if (!seckillOffsets.containsKey(data)) {
                                // Fallback for orders that did not pass through stampOffsets: the
                                // offset is taken now, at bind time.
                                seckillOffsets.put(data, data.server_time - systemTime);
                            }
                            // Unboxes the stored Long, which is always present after the check
                            // above.
                            int offsetTime = (int)(long) seckillOffsets.get(data);
                            // Remaining seconds in server terms: end_time minus the device clock
                            // corrected by the offset. A result of zero or below starts no timer,
                            // and the countdown field keeps its previous text.
                            int count_down_time = (int)(data.end_time - systemTime - offsetTime);
                            // isDelete is cleared whenever a row starts a timer, so rows from the
                            // reloaded list count down again.
                            if(count_down_time > 0){
                                  isDelete = false;
                                  startTimer(count_down_time, seckill_time,data.goods.get(i).goods_id);
                            }
                            // For seckill goods the regular discount price set above is
                            // overwritten with the seckill price.
                            price.setText("秒杀价￥：" + ValidationUtils.DecimalCheck(String.valueOf(data.goods.get(i).seckill_price)));
                        }else{
                            time_layout.setVisibility(View.GONE);
                        }
                    }
                } else if (data.gift != null) {
                    // Position within the gift list, e.g. with 3 goods, i = 4 maps to gift index
                    // 1.
                    int index = i - data.goods.size();
                    if (index >= 0) {
                        PicUtils.loadEQAvatar(context, data.gift.get(index).cover, cover);
                        if (!ValidationUtils.isNullOrEmpty(data.gift.get(index).name)) {
                            name.setText(data.gift.get(index).name);
                        }

                        if (!ValidationUtils.isNullOrEmpty(data.gift.get(index).price)) {
                            price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.gift.get(index).price)));
                        }

                        // Gifts hide the quantity and use the type label to mark themselves as
                        // gifts.
                        num.setVisibility(View.INVISIBLE);
                        type_name.setText("(赠品)");
                    }
                }
                // Each sub-row is added in index order, so goods appear above gifts.
                ly1.addView(view);
            }
        }
    }

    /**
     * Counts down downtime seconds, updating timecount once a second. The timer is stored as the
     * TextView's tag so cancelTimers can find and stop it when the row is rebound. The last
     * parameter is not read inside this method.
     */
    private void startTimer(int downtime,final TextView timecount,final int order_id) {

        // Ticks come every second until the total runs out.
        CountDownTimer countDownTimer = new CountDownTimer(downtime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // A new formatter is built on every tick. The UTC zone makes the remaining
                // milliseconds format as a plain duration, e.g. 125000 ms shows as 02:05.
                SimpleDateFormat formatDate = new SimpleDateFormat("mm:ss");
                formatDate.setTimeZone(new SimpleTimeZone(0, "UTC"));
                String hour = formatDate.format(millisUntilFinished);

                timecount.setText(hour);
            }

            @Override
            public void onFinish() {

                // reload the list once when the seckill countdown runs out
                if(!isDelete){
                    isDelete = true;
                    fragment.loadData();

                }

            }
        };
        // The tag is the only link from the view back to its timer; cancelTimers depends on it.
        timecount.setTag(countDownTimer);
        countDownTimer.start();
    }

    /**
     * Walks the row's current sub-rows and cancels any timer attached to a seckill_time view.
     * Sub-rows without a timer tag are skipped.
     */
    private void cancelTimers(LinearLayout container) {
        for (int c = 0; c < container.getChildCount(); c++) {
            View old = container.getChildAt(c).findViewById(R.id.seckill_time);
            if (old != null && old.getTag() instanceof CountDownTimer) {
                ((CountDownTimer) old.getTag()).cancel();
            }
        }
    }

    /**
     * Opens the logistics page in the in-app WebViewActivity, passing the URL with the flag that
     * marks it as a URL and a fixed title.
     */
    private void lookLogistics(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("urls", url);
        intent.putExtra("isUrl", true);
        intent.putExtra("top_title", "物流信息");
        context.startActivity(intent);
    }

    /**
     * Shows a two-button confirmation with the given title. Confirm closes the dialog first and
     * then sends the operation. Type codes follow operateOrder's toasts: 0 cancel, 1 delete, 2
     * confirm receipt.
     */
    private void showDialog(final int order_id, final int type, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.add_dialog);
        final View hintView = View.inflate(context, R.layout.dialog_common_message, null);
        // Tapping outside or pressing back closes the dialog without sending anything.
        builder.setCancelable(true);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        dialog.show();
        TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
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

                operateOrder(order_id, type);

            }
        });
    }

    /**
     * Sends the operation for one order. On success it shows a toast for the type, then calls
     * fragment.loadFirst so the list reflects the new status. On failure this method adds nothing
     * to what CallBack itself does.
     */
    private void operateOrder(final int order_id, final int type) {

        OrderNetManager.Instance.orderOperate(new OrderOperateRequest(order_id, type), new CallBack<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse result) {

                switch (type) {
                    case 0:
                        ToastUtils.show(context, "取消成功");
                        break;
                    case 1:
                        ToastUtils.show(context, "删除成功");
                        break;
                    case 2:
                        ToastUtils.show(context, "确认成功");
                        break;
                    default:
                        break;
                }

                // The list is reloaded even for type codes that match no toast.
                fragment.loadFirst();
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Builds a new bottom payment sheet each time it is called. The context must be an
     * OrderManageActivity, or the cast throws. The three option ids map to charge channels 0
     * Alipay, 1 WeChat and 2 UnionPay.
     */
    private void showPayDialog(final int order_id) {

        mbottomPayDialog = DialogUtils.initBottomPayDialog((OrderManageActivity) context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.alipay_cl:

//                        支付宝
                        mbottomPayDialog.dismiss();
                        getCharge(order_id, 0);

                        break;
                    case R.id.wechat_cl:

//                        微信
                        mbottomPayDialog.dismiss();
                        getCharge(order_id, 1);

                        break;

                    case R.id.union_cl:

//                        银联
                        mbottomPayDialog.dismiss();
                        getCharge(order_id, 2);

                        break;

                    default:

                        break;
                }
            }
        });

        // The sheet is shown only if it is not already showing.
        if (!mbottomPayDialog.isShowing()) {
            mbottomPayDialog.show();
        }
    }

    /**
     * Asks the server for a charge for this order and channel. On success the channel code picks
     * the SDK flow: 0 Alipay, 1 WeChat, 2 UnionPay; any other code does nothing.
     */
    private void getCharge(int order_id, final int type) {

        UserNetManager.Instance.getCharge(new PayRequest(order_id, type), new CallBack<PayResponse>(context) {
            @Override
            protected void onSuccess(PayResponse result) {
                switch (type) {
                    case 0:
                        alipayPay(result);
                        break;
                    case 1:
                        wechatPay(result);
                        break;
                    case 2:
                        unionPay(result);
                        break;
                    default:
                        break;
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Copies the server-issued charge fields one by one into a WeChat PayReq and sends it through
     * the registered API. The request is only sent here; no payment result is read.
     */
    private void wechatPay(PayResponse result) {

        // The API object is created and registered each time a payment starts, and stored in the
        // api field.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        Toast.makeText(context, "正在发起支付...", Toast.LENGTH_SHORT).show();
        try {
            PayReq req = new PayReq();
            req.appId = result.charge.appid;
            req.partnerId = result.charge.partnerid;
            req.prepayId = result.charge.prepayid;
            req.nonceStr = result.charge.noncestr;
            // The WeChat request expects the timestamp as a string, so the numeric value is
            // converted.
            req.timeStamp = String.valueOf(result.charge.timestamp);
            req.packageValue = result.charge.packagestr;
            req.sign = result.charge.sign;
            req.extData = "app data"; // optional
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(req);
        } catch (Exception e) {
            // Any exception while building or sending the request is logged and shown as a toast
            // posted to the activity's UI thread.
            Log.e("PAY_GET", "错误：" + e.getMessage());
            ((OrderManageActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "错误" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Message code that marks Alipay results for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private IWXAPI api;

    /**
     * Runs Alipay's blocking payV2 call on a new thread with the server's order string. It wraps
     * the returned result map in a message and sends it to mHandler, which shows the outcome.
     */
    private void alipayPay(PayResponse response) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The context is cast to OrderManageActivity for the PayTask, which throws if the
                // adapter was created with another context.
                PayTask alipay = new PayTask((OrderManageActivity) context);
                Map<String, String> result = alipay.payV2(response.charge.order_string, true);
                Log.i("msp", result.toString());
                // The worker thread must not touch views, so the result goes through mHandler
                // rather than straight to a toast.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

// 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * adapter and handles Alipay results there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the result map sent by the pay thread into status fields.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Starts UnionPay with the charge's transaction number; a null charge does nothing. If
     * startPay returns one of the two plugin codes, the user is asked whether to install the
     * payment plugin.
     */
    private void unionPay(PayResponse result) {

        if (result.charge != null) {

            int ret = UPPayAssistEx.startPay(context, null, null, result.charge.tn, "00");

            if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

                // The negative button carries the confirm label and starts plugin installation;
                // the positive button carries the cancel label and only closes the dialog.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UPPayAssistEx.installUPPayPlugin(context);
                    }
                });

                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        }
    }
}
