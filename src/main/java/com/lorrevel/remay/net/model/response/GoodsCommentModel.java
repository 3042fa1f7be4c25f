/*
 * One goods comment: the commenter, the text, an array of photo strings and the create time.
 */
package com.lorrevel.remay.net.model.response;

public class GoodsCommentModel {
    public int id;
    public UserInfoModel user; //用户信息
    public String content; //评论内容
    public String[] photos; //评论图片
    public int create_time; //评论时间
}
