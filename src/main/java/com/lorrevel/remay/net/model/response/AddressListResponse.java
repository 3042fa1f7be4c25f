/*
 * Response type that adds a list of Address entries to BaseResponse.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class AddressListResponse extends BaseResponse {
    public List<Address> list;
}
