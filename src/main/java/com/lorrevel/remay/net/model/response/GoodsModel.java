package com.lorrevel.remay.net.model.response;

public class GoodsModel {
    public int goods_id; //商品ID
    public String purpose_name; //效用
    public String name; //商品名称
    public double price; //价格
    public double discount; //折扣价
    public String substr; //商品副标题
    public String cover; //商品封面
    public String type_name; //规格

    public String face_icon; //适用肤质图标
    public String country_icon; //适用地域图标
    public int num; //购物车中商品的数量

    /**
     * isCheck is a camelCase flag among snake_case fields; it starts false.
     */
    public boolean isCheck;
}
