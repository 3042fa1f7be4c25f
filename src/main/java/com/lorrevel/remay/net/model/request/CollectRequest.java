/*
 * Carries type, action and an Integer array aim_id, all set in the constructor, and its fields
 * match FollowRequest's one for one.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class CollectRequest extends BaseRequest {

    public int type;

    public int action;

    public Integer[] aim_id;

    public CollectRequest(int type, int action, Integer[] aim_id) {
        super(true);
        this.type = type;
        this.action = action;
        this.aim_id = aim_id;
    }
}
