package com.lorrevel.remay.net.model.response;

/**
 * Plain holder with public mutable fields; an unset int stays 0 and an unset String stays null.
 */
public class ActivityModel {
    public int activity_id; //活动ID
    public int goods_id; //商品的ID
    public String activity_name; //活动名称
    public String name; //满减的名称
    public int num; //数量
    public String activity_image; //展示图片
    public int give_type; //活动赠送类型
    public String type_name; //活动赠送类型名称
    public double discount; //用于折扣时，折扣价格是多少
    public int activity_type; //活动类型
    public String activity_type_name; //活动类型名称
    public int eg_id; //换购商品ID
    public String string; //满足换购条件
}
