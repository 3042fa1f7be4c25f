/*
 * Pairs an order_id with a list of OrderCommentModel entries, both assigned after the no-argument
 * constructor runs.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.model.response.OrderCommentModel;

import java.util.List;

public class OrderCommentRequest extends BaseRequest {

    public int order_id;

    public List<OrderCommentModel> comment_list;

    public OrderCommentRequest() {
        super(true);
    }
}
