package com.lorrevel.remay.net.model.response;

public class FansModel {
    public int member_id; //用户id
    public String avatar; //用户头像
    public String nick_name; //用户昵称
    public int fans_num; //粉丝数
    public double sales_volume; //销售额
    public int create_time; //加入时间
    public String role_name; //角色标签
    /**
     * Only type 3 is listed; other values have no meaning defined here.
     */
    public int type; //用户类型：3-体验官
}
