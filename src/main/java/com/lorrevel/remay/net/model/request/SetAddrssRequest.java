/*
 * Holds the consignee and region fields for an address, all assigned after construction, and
 * address_id stays 0 unless set.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class SetAddrssRequest extends BaseRequest {

    public String consignee_name;

    public String consignee_mobile;

    public int province_id;

    public int city_id;

    public int district_id;

    public String address;

    public int is_default;

    public int address_id;

    public SetAddrssRequest() {
        super(true);
    }
}
