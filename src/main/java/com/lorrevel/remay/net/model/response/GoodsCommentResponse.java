/*
 * Paged response type listing GoodsCommentModel entries under list.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

import java.util.List;

public class GoodsCommentResponse extends BasePageResponse {
    public List<GoodsCommentModel> list;
}
