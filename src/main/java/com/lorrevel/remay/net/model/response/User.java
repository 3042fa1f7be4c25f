package com.lorrevel.remay.net.model.response;

/**
 * Embedded as the user object in each RewardModel entry.
 */
public class User {
    /**
     *member_id
     * wechat_nickname
     * wechat_avatar
     * mobile
     * is_follow 关注状态，备注：审核中0、无关注1、已关注2;
     * address 地址
     */
    public int member_id;
    public String mobile;
    public String wechat_nickname;
    public String wechat_avatar;
    public int is_follow;
    public String address;
}
