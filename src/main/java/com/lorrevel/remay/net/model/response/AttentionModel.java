package com.lorrevel.remay.net.model.response;

/**
 * Counts are ints, so an absent count reads as 0, not as unknown.
 */
public class AttentionModel {
    public int member_id; //用户ID
    public String wechat_avatar; //用户头像
    public String wechat_nickname; //用户昵称
    public int note_num; //笔记数量
    public int fans_num; //粉丝数量
    public int is_follow; //是否已关注
}
