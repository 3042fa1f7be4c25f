/*
 * Paged request for one goods_id, where currentPage goes to BasePageRequest and goods_id is kept
 * here.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BasePageRequest;

public class GoodsCommentRequest extends BasePageRequest {

    public int goods_id;

    public GoodsCommentRequest(int currentPage, int goods_id) {
        super(currentPage);
        this.goods_id = goods_id;
    }
}
