package com.lorrevel.remay.net.model.response;

/**
 * @desc: 秒杀model
 */
public class SeckillGoodsModel {
    /**
     * goods_id : 1
     * name : 1
     * cover :
     * price :
     * seckill_price :
     * seckill_status : 1
     */
    public int goods_id;
    public String name;
    public String cover;
    /**
     * Both prices are double, although the sample leaves them as empty strings.
     */
    public double price;
    public double seckill_price;
    public int seckill_status;
}
