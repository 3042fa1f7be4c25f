/*
 * Response type that wraps one ChargeModel, holding the payment parameters, under charge.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public ChargeModel charge;
}
