package com.lorrevel.remay.net.model.response;

/**
 * @desc: 商品消耗列表返回
 *
 */
public class UseGoodsModel {
    /**
     * goods_id : 1
     * name : 1
     * guarantee : (￥1000)
     * detail : +3级拆分
     * type_name : 商品型号
     * cover : 1
     * price : 1000
     * is_seckill : 0
     * seckill_price : 0
     * discount : 0
     * end_time : 0
     * substr : 199
     * photos : ["1","2"]
     * spec : 1.专柜正品  2.质保两年
     * skin : 1.专柜正品  2.质保两年
     * suit : 1.专柜正品  2.质保两年
     * effect : 1.专柜正品  2.质保两年
     */
    public String goods_sn_inter;
    public int goods_id;
    public String name;
    public String guarantee;
    public String detail;
    public String type_name;
    public String cover;
    /**
     * Prices and discount are double, while substr stays a String even though the sample shows a
     * number.
     */
    public double price;
    public int is_seckill;
    public double seckill_price;
    public double discount;
    public int end_time;
    public String substr;
    public String[] photos;
    public String spec;
    public String skin;
    public String suit;
    public String effect;
    /**
     * These time fields and server_time are not in the sample above.
     */
    public int seckill_start_time;
    public int seckill_end_time;
    public int server_time;
}
