/*
 * Order gift line: cover, name, goods_id, and a price held as an int rather than a double.
 */
package com.lorrevel.remay.net.model.response;

public class OrderGift {
    public String cover;
    public String name;
    public int price;
    public int goods_id;
}
