/*
 * One cart row: its id, its goods, and an isCheck flag that defaults to false.
 */
package com.lorrevel.remay.net.model.response;

public class CartModel {
    public int cart_id; //购物车ID
    public CartGoodsModel goods;

    public boolean isCheck;
}
