package com.unionpay;

/** Sets what the UnionPay stand-in's startPay returns; tests only. */
public final class UnionPayAnswer {

    private UnionPayAnswer() {
    }

    /** The plugin is there and started (0); its result then comes back to the activity. */
    public static void started() {
        UPPayAssistEx.startPayResult = 0;
    }

    /** The stand-in's own answer: plugin not installed (-1). */
    public static void notInstalled() {
        UPPayAssistEx.startPayResult = -1;
    }
}
