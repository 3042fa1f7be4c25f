/*
 * Names one activity by activity_id, and the constructor passes true to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class GiftExplainRequest extends BaseRequest {

    public int activity_id;

    public GiftExplainRequest(int activity_id) {
        super(true);
        this.activity_id = activity_id;
    }
}
