/*
 * Paged response type that wraps a single OrderDetailModel under order.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

public class OrderDetailResponse extends BasePageResponse {
    public OrderDetailModel order;
}
