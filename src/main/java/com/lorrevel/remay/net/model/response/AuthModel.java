package com.lorrevel.remay.net.model.response;

public class AuthModel {
    /**
     * birthday is a long, unlike the int time fields in the other models here.
     */
    public long  birthday; //出生日期
    public int sex; //性别
    public String identity; //身份证号码
    public String real_name; //真实姓名
    public String wechat_acc; //微信号
}
