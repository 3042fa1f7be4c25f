/*
 * Message counts: an overall total, plus one nested count model each for community, mall, WeChat,
 * system and points.
 */
package com.lorrevel.remay.net.model.response;

public class MessageNumModel {
    public int total_num; //总数
    public CommunityNoticeModel community_num; //社区消息数
    public MallNoticeModel mall_num; //商城消息数
    public WxNoticeModel wechater_num; //微信消息数
    public SystemNoticeModel system_num; //系统消息数
    public PointNoticeModel point_num; //积分消息数
}
