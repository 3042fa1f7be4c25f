/*
 * Note detail page: the Note itself, recommended goods as UseGoodsModel, and its CommentModel
 * list.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class NoteDetailResponse extends BaseResponse {
    public Note note; //笔记信息
    public List<UseGoodsModel> goods_recommend_list;
    public List<CommentModel> comment_list; //评论列表
}
