/*
 * Carries price, type and account from the constructor, and passes true to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class DepositRequest extends BaseRequest {

    public double price;

    public int type;

    public String account;

    /**
     * bank_id, branch_name, province_id and city_id are not set by the constructor, so they stay 0
     * or null until assigned.
     */
    public int bank_id;

    public String branch_name;

    public int province_id;

    public int city_id;

    public DepositRequest(double price, int type, String account) {
        super(true);
        this.price = price;
        this.type = type;
        this.account = account;
    }
}
