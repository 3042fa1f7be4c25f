/*
 * Pairs a goods_id with a quantity, held in num.
 */
package com.lorrevel.remay.net.model.response;

public class OrderGoodsModel {
    public int goods_id; //商品ID
    public int num; //商品数量
}
