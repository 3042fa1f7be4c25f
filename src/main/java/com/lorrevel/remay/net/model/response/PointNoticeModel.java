/*
 * Point message counts: an overall total and a point count.
 */
package com.lorrevel.remay.net.model.response;

public class PointNoticeModel {
    public int total; //总数
    public int point; //积分
}
