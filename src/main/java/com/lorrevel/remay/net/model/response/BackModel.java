package com.lorrevel.remay.net.model.response;

public class BackModel {
    public int back_id; //返佣记录ID
    public String order_sn; //订单编号
    public double price; //总价格
    public double total_price; //返佣金额
    public double group_back; //小组返佣的金额
    public double person_back; //个人返佣的金额
    public int status; //返佣状态：1-等待完结，2-已结算，3-已经取消
    public String avatar; //头像
    public String remark; //备注
    public int type; //返佣类型：1-体验中心返佣，2-粉丝返佣
    /**
     * create_time is an int (max 2147483647), too small for millisecond epoch values.
     */
    public int create_time; //创建时间
}
