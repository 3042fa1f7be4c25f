package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

/**
 * @desc: 打赏金额列表
 */
public class RewardMoneyResponse extends BaseResponse {

    /**
     * money : [2]
     * code : 0
     * message :
     */

    public int[] money;
}
