/*
 * Receives the app's refresh broadcasts and turns each one into a call on the single listener
 * registered for that action. Each action string maps to one listener field, which is set through
 * its setter; a later call replaces the earlier listener, and passing null detaches it. A listener
 * fires only when the intent carries its boolean flag as true, which SendBroadcast always sets;
 * the order action reads EXTRA_ORDER_STATUS and every other action reads EXTRA_CHANGE. The goods
 * action drives the activity-finish listener.
 */
package com.lorrevel.remay.ui.boradcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <广播接收>
 */

public class NoticeReceiver extends BroadcastReceiver {
    /**
     * Action strings shared with SendBroadcast; the sender and this receiver must use the same
     * values for a broadcast to reach its listener.
     */
    public static final String ACTION_ORDER_REFRESH = "action_order_refresh";
    public static final String ACTION_USERINFO_REFRESH = "action_userinfo_refresh";
    public static final String ACTION_ADDRESS_REFRESH = "action_address_refresh";
    public static final String ACTION_MESSAGE_REFRESH = "action_message_refresh";
    public static final String ACTION_CART_NUM_REFRESH = "action_cart_num_refresh";

    public static final String ACTION_GOODS_REFRESH = "action_goods_refresh";
    public static final String ACTION_SHARE_REFRESH = "action_share_refresh";
    public static final String ACTION_REWARD_REFRESH = "action_reward_refresh";

    /**
     * Order broadcasts use their own extra key, so an order intent that carried only EXTRA_CHANGE
     * would not trigger the order listener.
     */
    public static final String EXTRA_ORDER_STATUS = "order_change";
    public static final String EXTRA_CHANGE = "extra_change";

    // 【接口】接收回调监听
    public interface OnOrderStatusListener {
        void onOrderStatus();
    }

    public interface OnUserInfoStatusListener {
        void onUserInfoStatus();
    }

    public interface OnAddressStatusListener {
        void onAddressStatus();
    }

    public interface OnMessageStatusListener {
        void onMessageStatus();
    }

    public interface OnCartNumStatusListener {
        void onCartNumStatus();
    }

    public interface OnActivityFinishStatusListener {
        /**
         * Called for ACTION_GOODS_REFRESH rather than for an action of its own.
         */
        void onActivityFinsh();
    }

    public interface OnShareStatusListener {
        void onShare();
    }

    public interface OnRewardStatusListener {
        void onReward();
    }

    // 监听器对象
    private OnOrderStatusListener orderStatusListener;
    /**
     * Each field holds at most one callback; fields left unset stay null, and broadcasts for their
     * actions are ignored.
     */
    private OnUserInfoStatusListener userInfoStatusListener;
    private OnAddressStatusListener addressStatusListener;
    private OnMessageStatusListener messageStatusListener;
    private OnCartNumStatusListener cartNumStatusListener;
    private OnActivityFinishStatusListener activityFinishStatusListener;
    private OnShareStatusListener shareStatusListener;
    private OnRewardStatusListener rewardStatusListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each action is tested in its own if rather than an else chain; since all the action
        // values differ, at most one branch matches a given intent.
        String action = intent.getAction();
        if (action.equals(ACTION_ORDER_REFRESH)) {
            if (orderStatusListener != null) {
                // A missing extra reads as false, so an intent without the flag reaches no
                // listener.
                boolean changed = intent.getBooleanExtra(EXTRA_ORDER_STATUS, false);
                if (changed) {
                    // 订单状态发生了变化
                    orderStatusListener.onOrderStatus();
                }
            }
        }
        if (action.equals(ACTION_USERINFO_REFRESH)) {
            if (userInfoStatusListener != null) {
                boolean changed = intent.getBooleanExtra(EXTRA_CHANGE, false);
                if (changed) {
                    // 用户信息发生了变化
                    userInfoStatusListener.onUserInfoStatus();
                }
            }
        }
        if (action.equals(ACTION_ADDRESS_REFRESH)) {
            if (addressStatusListener != null) {
                boolean changed = intent.getBooleanExtra(EXTRA_CHANGE, false);
                if (changed) {
                    // 地址发生了变化
                    addressStatusListener.onAddressStatus();
                }
            }
        }
        if (action.equals(ACTION_MESSAGE_REFRESH)) {
            if (messageStatusListener != null) {
                boolean changed = intent.getBooleanExtra(EXTRA_CHANGE, false);
                if (changed) {
                    // 消息发生了变化
                    messageStatusListener.onMessageStatus();
                }
            }
        }
        if (action.equals(ACTION_CART_NUM_REFRESH)) {
            if (cartNumStatusListener != null) {
                boolean changed = intent.getBooleanExtra(EXTRA_CHANGE, false);
                if (changed) {
                    // 购物车数量发生了变化
                    cartNumStatusListener.onCartNumStatus();
                }
            }
        }
        if (action.equals(ACTION_GOODS_REFRESH)) {
            // The goods action is routed to the activity-finish listener.
            if (activityFinishStatusListener != null) {
                boolean changed = intent.getBooleanExtra(EXTRA_CHANGE, false);
                if (changed) {
                    // 商品发生了变化
                    activityFinishStatusListener.onActivityFinsh();
                }
            }
        }
        if (action.equals(ACTION_SHARE_REFRESH)) {
            if (shareStatusListener != null) {
                boolean changed = intent.getBooleanExtra(EXTRA_CHANGE, false);
                if (changed) {
                    // 分享发生了变化
                    shareStatusListener.onShare();
                }
            }
        }
        if (action.equals(ACTION_REWARD_REFRESH)) {
            if (rewardStatusListener != null) {
                boolean changed = intent.getBooleanExtra(EXTRA_CHANGE, false);
                if (changed) {
                    // 奖励发生了变化
                    rewardStatusListener.onReward();
                }
            }
        }
    }

    /**
     * Replaces any earlier order listener; passing null stops order callbacks. The other setters
     * below work the same way for their own actions.
     */
    public void setOnOrderStatusListener(OnOrderStatusListener statusListener) {
        orderStatusListener = statusListener;
    }

    public void setOnUserInfoStatusListener(OnUserInfoStatusListener statusListener) {
        userInfoStatusListener = statusListener;
    }

    public void setOnAddressStatusListener(OnAddressStatusListener statusListener) {
        addressStatusListener = statusListener;
    }

    public void setOnMessageStatusListener(OnMessageStatusListener statusListener) {
         messageStatusListener = statusListener;
    }

    public void setOnCartNumStatusListener(OnCartNumStatusListener statusListener) {
        cartNumStatusListener = statusListener;
    }

    public void setOnActivityFinishStatusListener(OnActivityFinishStatusListener statusListener) {
        activityFinishStatusListener = statusListener;
    }

    public void setOnShareStatusListener(OnShareStatusListener statusListener) {
        shareStatusListener = statusListener;
    }

    public void setOnRewardStatusListener(OnRewardStatusListener statusListener) {
        rewardStatusListener = statusListener;
    }
}
