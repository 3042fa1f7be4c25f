package com.lorrevel.remay.net.model.response;

/**
 * A slimmer order record, used by FanSaleResponse's list.
 */
public class OrderModel {
    public int order_id; //订单表id
    public String order_sn; //订单号
    public int create_time; //创建时间
    public double total_price; //订单总金额
    public String name; //收货人姓名
}
