/*
 * Describes one usage group by its id, name and cover, plus the goods that belong to it as
 * UseGoodsModel entries carrying price, flash-sale and description fields.
 */
package com.lorrevel.remay.net.model.response;

import java.util.List;

/**
 * @desc: 使用返回
 *
 */
public class UseModel {
    /**
     * use_id : 1
     * name : 1
     * cover : 1
     * use_goods_list : [{"goods_id":"1","name":"1","guarantee":"1","detail":"1","goods_sn_inter":"1","type_name":"1","cover":"1","price":"1","is_seckill":"1","seckill_price":"1","discount":"1","end_time":"1","photos":["1","1"],"spec":"1","suit":"1","skin":"1","effect":"1","substr":"1"}]
     */

    public int use_id;
    public String name;
    public String cover;
    public List<UseGoodsModel> use_goods_list;
}
