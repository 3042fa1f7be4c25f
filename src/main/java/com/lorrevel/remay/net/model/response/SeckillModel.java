/*
 * Holds one flash-sale block parsed from a response: a title, start and end values, and the goods
 * offered in it as SeckillGoodsModel entries.
 */
package com.lorrevel.remay.net.model.response;

import java.util.List;

/**
 * @desc: 秒杀返回
 *
 */
public class SeckillModel {
    /**
     * seckill_title :
     * seckill_start : 0
     * seckill_end : 0
     * seckill_goods_list : [{"goods_id":1,"name":"1","cover":"","price":"","seckill_price":"","seckill_status":1}]
     */

    public String seckill_title;
    public int seckill_start;
    public int seckill_end;
    public List<SeckillGoodsModel> seckill_goods_list;


}
