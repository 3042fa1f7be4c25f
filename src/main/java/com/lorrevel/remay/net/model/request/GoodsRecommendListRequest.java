/*
 * Holds a type and an aim_id, both 0 until the caller assigns them.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class GoodsRecommendListRequest extends BaseRequest {

    public int type;

    public int aim_id;

    public GoodsRecommendListRequest() {
        super(true);
    }
}
