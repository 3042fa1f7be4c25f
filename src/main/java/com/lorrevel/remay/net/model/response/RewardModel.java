package com.lorrevel.remay.net.model.response;

/**
 * @desc: 打赏model
 */
public class RewardModel {

    /**
     * create_time : 1
     * reward_money : 0
     * user : {"member_id":"1","wechat_nickname":"","wechat_avatar":"","mobile":"","is_follow":"","add":""}
     * note : {"note_id":"1","title":"","cover":""}
     */

    public int create_time;
    /**
     * Held as a double even though the sample shows a whole number.
     */
    public double reward_money;
    public User user;
    public Note note;
}
