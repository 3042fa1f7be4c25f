/*
 * Paged response listing BackModel commission records, built on BasePageResponse.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

import java.util.List;

public class CommissionResponse extends BasePageResponse {
    public List<BackModel> list; //粉丝相关订单
}
