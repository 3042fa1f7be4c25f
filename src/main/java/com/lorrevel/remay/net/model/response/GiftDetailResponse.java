/*
 * Paged response type that carries a single Gift rather than a list.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

public class GiftDetailResponse extends BasePageResponse {
    public Gift gift;
}
