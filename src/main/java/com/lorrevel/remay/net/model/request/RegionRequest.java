/*
 * Sets parent and type, and with no super call, BaseRequest's no-argument constructor runs
 * implicitly.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class RegionRequest extends BaseRequest {

    public int parent;

    public int type;

    public RegionRequest(int parent, int type) {
        this.parent = parent;
        this.type = type;
    }
}
