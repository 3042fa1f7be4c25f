/*
 * Carries type, action and an Integer array aim_id from the constructor, and the array is stored
 * by reference, not copied.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class FollowRequest extends BaseRequest {

    public int type;

    public int action;

    public Integer[] aim_id;

    public FollowRequest(int type, int action, Integer[] aim_id) {
        super(true);
        this.type = type;
        this.action = action;
        this.aim_id = aim_id;
    }
}
