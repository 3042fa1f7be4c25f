package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

/**
 * @desc: 打赏返回
 */
public class RewardResponse extends BaseResponse {

    /**
     * order_id : 1
     */

    public int order_id;

}
