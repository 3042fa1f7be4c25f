package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class RewardListRequest extends BaseRequest {

    /**
     * type is set once, in the constructor.
     */
    public int type;

    /** 1-based page of the list (20 rows a page). */
    public int page = 1;

    public RewardListRequest(int type) {
        super(true);
        this.type = type;
    }
}
