package com.lorrevel.remay.net.model.response;

import java.util.List;

public class OrderListModel {
    //订单信息
    public int order_id; //订单ID
    public String order_sn; //订单编号
    public int status; //订单状态
    public double total_price; //订单总金额
    public int end_time; //结束时间
    //商品信息
    public List<CartGoodsModel> goods; //商品列表
    public List<OrderGift> gift;
    //功能数据
    public int client_order_status; //客户端订单状态
    public String client_order_status_name; //客户端订单状态名称
    public int count_down_time; //还剩多少时间
    /**
     * The default 0 matches none of the listed button codes.
     */
    public int client_order_comment_status; //客户端订单评论按钮显示 1-不显示 2-显示 3-已评论
    public int client_order_after_market_status; //客户端订单售后按钮状态 1-不显示 2-显示
    /**
     * has_seckill and server_time mirror OrderDetailModel, which adds address, exp and pricing
     * fields.
     */
    public int has_seckill;
    public int server_time;
}
