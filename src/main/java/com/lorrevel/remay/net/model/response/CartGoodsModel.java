package com.lorrevel.remay.net.model.response;

public class CartGoodsModel {
    public int goods_id; //商品ID
    public String name; //商品名称
    public String cover; //商品封面
    public int num; //商品数量
    public double price; //商品价格
    public double discount; //商品折扣价
    public String type_name; //规格名称
    /**
     * is_seckill uses 1 for yes and 2 for no, so the default 0 matches neither.
     */
    public int is_seckill; //是否为秒杀 1-是 2-否
    public double seckill_price; //秒杀价格
    public int seckill_time; //用于显示还剩多长时间
    public int seckill_start_time; //用于显示还剩多长时间
}
