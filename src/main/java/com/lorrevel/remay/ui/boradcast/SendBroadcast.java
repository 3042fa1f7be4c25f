/*
 * Sends one of NoticeReceiver's refresh broadcasts, picked by an integer type, as soon as an
 * instance is built. The constructor maps the type to a private sender method. Each sender builds
 * an intent with the matching action, sets the boolean flag that NoticeReceiver checks to true,
 * and adds FLAG_INCLUDE_STOPPED_PACKAGES. getInstance passes the application context instead of
 * the caller's context.
 */
package com.lorrevel.remay.ui.boradcast;

import android.content.Context;
import android.content.Intent;

/**
 * <广播发送>
 */

public class SendBroadcast {
    /**
     * The context used for sendBroadcast; when the sender is built through getInstance, this is
     * the application context.
     */
    private Context context;

    /**
     * Type codes accepted by the constructor; each value from 0 to 7 selects one action.
     */
    public static final int ORDER_TYPE = 0;
    public static final int USER_INFO_TYPE = 1;
    public static final int ADDRESS_TYPE = 2;
    public static final int MESSAGE_TYPE = 3;
    public static final int CART_NUM_TYPE = 4;
    public static final int ACTIVITY_FINISH_TYPE = 5;
    public static final int SHARE_TYPE = 6;
    public static final int REWARD_TYPE = 7;

    private static SendBroadcast instance;
    /**
     * Overwritten by the constructor before the switch, so the ORDER_TYPE default has no effect on
     * which broadcast is sent.
     */
    private int mType = ORDER_TYPE;

    public SendBroadcast(Context context, int type) {
        this.context = context;
        mType = type;
        // A type outside 0 to 7 matches no case, and nothing is sent. Example: type 5 sends
        // ACTION_GOODS_REFRESH with EXTRA_CHANGE set to true, which NoticeReceiver passes to its
        // activity-finish listener.
        switch (mType) {
            case ORDER_TYPE:
                sendOrder();
                break;
            case USER_INFO_TYPE:
                sendUserInfo();
                break;
            case ADDRESS_TYPE:
                sendAddress();
                break;
            case MESSAGE_TYPE:
                sendMessage();
                break;
            case CART_NUM_TYPE:
                sendCartNum();
                break;
            case ACTIVITY_FINISH_TYPE:
                sendActivityFinish();
                break;
            case SHARE_TYPE:
                sendShare();
                break;
            case REWARD_TYPE:
                sendReward();
                break;
        }
    }

    /**
     * Sends the broadcast of the type on every call; the last sender is kept.
     */
    public static synchronized SendBroadcast getInstance(Context activity, int type) {

        // A new sender is built and its broadcast is sent on every call, even for the same type;
        // synchronized only serializes the calls and the write to instance.
        instance = new SendBroadcast(activity.getApplicationContext(), type);
        return instance;
    }

    private void sendOrder() {
        Intent intent = new Intent();
        intent.setAction(NoticeReceiver.ACTION_ORDER_REFRESH);
        // This flag lets the broadcast also reach receivers in packages that are in the stopped
        // state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // 订单状态发生了变化
        intent.putExtra(NoticeReceiver.EXTRA_ORDER_STATUS, true);

        // Order intents carry EXTRA_ORDER_STATUS rather than EXTRA_CHANGE because that is the key
        // NoticeReceiver reads for this action.
        context.sendBroadcast(intent);
    }

    private void sendUserInfo() {
        Intent intent = new Intent();
        intent.setAction(NoticeReceiver.ACTION_USERINFO_REFRESH);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // 用户信息修改了
        intent.putExtra(NoticeReceiver.EXTRA_CHANGE, true);

        context.sendBroadcast(intent);
    }

    private void sendAddress() {
        Intent intent = new Intent();
        intent.setAction(NoticeReceiver.ACTION_ADDRESS_REFRESH);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // 地址发生了变化
        intent.putExtra(NoticeReceiver.EXTRA_CHANGE, true);

        context.sendBroadcast(intent);
    }

    private void sendMessage() {
        Intent intent = new Intent();
        intent.setAction(NoticeReceiver.ACTION_MESSAGE_REFRESH);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // 消息发生了变化
        intent.putExtra(NoticeReceiver.EXTRA_CHANGE, true);

        context.sendBroadcast(intent);
    }

    private void sendCartNum() {
        Intent intent = new Intent();
        intent.setAction(NoticeReceiver.ACTION_CART_NUM_REFRESH);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // 购物车数量发生了变化
        intent.putExtra(NoticeReceiver.EXTRA_CHANGE, true);

        context.sendBroadcast(intent);
    }

    private void sendActivityFinish() {
        Intent intent = new Intent();
        intent.setAction(NoticeReceiver.ACTION_GOODS_REFRESH);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // 商品发生了变化
        intent.putExtra(NoticeReceiver.EXTRA_CHANGE, true);

        context.sendBroadcast(intent);
    }

    private void sendShare() {
        Intent intent = new Intent();
        intent.setAction(NoticeReceiver.ACTION_SHARE_REFRESH);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // 分享发生了变化
        intent.putExtra(NoticeReceiver.EXTRA_CHANGE, true);

        context.sendBroadcast(intent);
    }

    private void sendReward() {
        Intent intent = new Intent();
        intent.setAction(NoticeReceiver.ACTION_REWARD_REFRESH);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // 奖励发生了变化
        intent.putExtra(NoticeReceiver.EXTRA_CHANGE, true);

        context.sendBroadcast(intent);
    }
}
