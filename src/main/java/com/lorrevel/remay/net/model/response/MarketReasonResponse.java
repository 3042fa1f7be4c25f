/*
 * Response type whose list holds plain strings rather than model objects.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class MarketReasonResponse extends BaseResponse {
    public List<String> list;
}
