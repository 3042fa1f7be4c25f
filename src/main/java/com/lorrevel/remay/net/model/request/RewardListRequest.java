package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class RewardListRequest extends BaseRequest {

    /**
     * type is the only field and is set once, in the constructor.
     */
    public int type;

    public RewardListRequest(int type) {
        super(true);
        this.type = type;
    }
}
