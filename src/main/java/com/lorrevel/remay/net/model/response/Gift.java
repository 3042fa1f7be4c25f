package com.lorrevel.remay.net.model.response;

public class Gift {
    public int goods_id; //礼品id
    public String goods_sn_inter; //规格id
    public String name; //名称
    public String spec; //规格
    public String skin; //肤质
    public String cover; //商品图片
    /**
     * photos is an array, null rather than empty when unset.
     */
    public String[] photos; //商品多图
    public String guarantee; //保质期
    public String detail; //商品详表情
    public String effect; //商品详解效用
    public String suit; //商品详解适用人群
    public double price;
}
