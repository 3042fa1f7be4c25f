/*
 * Holds an order's after-market claim: amount, reason, remark and image strings, all set by the
 * caller after construction.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class AfterMarketRequest extends BaseRequest {

    public int order_id;

    public int type;

    public double amount;

    public String reason;

    public String remark;

    public String[] images;

    public AfterMarketRequest() {
        super(true);
    }
}
