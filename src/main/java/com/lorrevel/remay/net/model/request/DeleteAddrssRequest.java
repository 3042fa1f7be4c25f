/*
 * Names one address by address_id, and the constructor passes true to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class DeleteAddrssRequest extends BaseRequest {

    public int address_id;

    public DeleteAddrssRequest(int address_id) {
        super(true);
        this.address_id = address_id;
    }
}
