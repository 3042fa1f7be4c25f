/*
 * One comment with its author and time; comment_by holds another CommentModel, so replies can nest
 * into a chain.
 */
package com.lorrevel.remay.net.model.response;

public class CommentModel {
    public int comment_id; //评论ID
    public User comment_user; //评论用户
    public int comment_type; //评论类型：1-一般评论，2-评论回复，3-笔记作者
    public int comment_time; //评论时间
    public String comment_content; //评论内容
    public CommentModel comment_by; //笔记评论，也会反馈评论ID
}
