package com.lorrevel.remay.net.model.response;

public class ChargeModel {
    public int timestamp;
    public String packagestr;
    public String noncestr;
    public String appid;
    public String partnerid; //商户号
    public String prepayid; //预支付交易会话ID
    public String sign; //签名

    /**
     * tn and order_string belong to channels separate from the prepayid fields above.
     */
    public String tn; //云闪付 tn流水号
    public String order_string; //支付宝 订单字符串
}
