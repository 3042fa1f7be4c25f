/*
 * Order counts for each stage: awaiting payment, delivery and receipt, then completed and
 * after-sales.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class OrderNumResponse extends BaseResponse {
    public int wait_pay_num;
    public int wait_deliver_num;
    public int wait_receipt_num;
    public int completed_num;
    public int after_market_num;
}
