/*
 * Paged response type listing OrderListModel summaries under list.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

import java.util.List;

public class OrderListResponse extends BasePageResponse {
    public List<OrderListModel> list;
}
