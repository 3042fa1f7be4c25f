package com.alipay.sdk.app;

/** Sets what the Alipay stand-in's payV2 answers; tests only. */
public final class AlipayAnswer {

    private AlipayAnswer() {
    }

    /** The user paid: resultStatus "9000". */
    public static void paid() {
        PayTask.resultStatus = "9000";
        PayTask.memo = "";
    }

    /** The stand-in's own answer: not paid ("6001"). */
    public static void unpaid() {
        PayTask.resultStatus = "6001";
        PayTask.memo = "支付宝未安装，未付款";
    }
}
