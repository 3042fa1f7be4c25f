package com.lorrevel.remay.net.constant;

/**
 * 支付方式
 */

public class PayWay {

    /** 银联*/
    public static final String UNIONPAY = "upacp";

    /** 微信*/
    public static final String WPAY = "wx";

    /** 支付宝*/
    public static final String ALIPAY = "alipay";
}
