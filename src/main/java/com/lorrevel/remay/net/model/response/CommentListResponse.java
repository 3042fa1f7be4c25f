/*
 * Response type that adds a list of CommentModel entries to BaseResponse.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class CommentListResponse extends BaseResponse {
    public List<CommentModel> list;
}
