package com.lorrevel.remay.net.model.response;

/**
 * id is an int code; values outside 1 to 11 have no listed meaning.
 */
public class BoardModel {
    public int id; // 1 牛皮癣 2 痘痘 3 发烧 4 孕妇 5 乳痂 6 黄疸 7 便秘 8 胎记 9 叠加解锁 10 叠加畅抽 11 VIP解锁
    public String name; //标识
    public String cover; //图片
    public String substr; //副标题
}
