package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

/**
 * @desc: 打赏列表返回
 */
public class RewardListResponse extends BaseResponse {

    /**
     * list : [{"create_time":"1","reward_money":0,"user":{"member_id":"1","wechat_nickname":"","wechat_avatar":"","mobile":"","is_follow":"","add":""},"note":{"note_id":"1","title":"","cover":""}}]
     * code : 0
     * message :
     */

    public List<RewardModel> list;
}
