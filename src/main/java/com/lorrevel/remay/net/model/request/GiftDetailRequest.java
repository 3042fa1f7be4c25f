/*
 * Names one gift by gift_id, and the constructor passes true to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class GiftDetailRequest extends BaseRequest {

    public int gift_id;

    public GiftDetailRequest(int gift_id) {
        super(true);
        this.gift_id = gift_id;
    }
}
