package com.lorrevel.remay.net.model.response;

import java.util.List;

public class OrderDetailModel {
    //订单信息
    public int order_id; //订单ID
    public String order_sn; //订单编号
    public int status; //订单状态
    public int create_time; //创建时间
    public int end_time; //结束时间
    public double total_price; //订单总金额
    public Address address; //地址信息
    public Exp exp;
    public int server_time;
    //商品信息
    public List<CartGoodsModel> goods; //商品列表
    public List<OrderGift> gift;
    //功能数据
    public int client_order_status; //客户端订单状态
    public String client_order_status_name; //客户端订单状态名称
    public int count_down_time; //还剩多少时间
    /**
     * Comment status uses 1 to 3 and after-sale status 1 to 2; the default 0 matches none.
     */
    public int client_order_comment_status; //客户端订单评论按钮显示 1-不显示 2-显示 3-已评论
    public int client_order_after_market_status; //客户端订单售后按钮状态 1-不显示 2-显示
    public int has_seckill; //秒杀
    public String pay_type_name;
    public String total_last_price_expression; //实付编写
    /**
     * total_last_price and its expression string are separate fields, not derived from each other
     * here.
     */
    public double total_last_price; //实付编写
    public double coupon_derate_money; //优惠券
    public double activity_derate_money; //使用满减
    public double postage; //邮费
}
