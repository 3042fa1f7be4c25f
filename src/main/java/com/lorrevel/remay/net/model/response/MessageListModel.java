/*
 * One note message: who sent it, which note, its type code, the comment details and the time.
 */
package com.lorrevel.remay.net.model.response;

public class MessageListModel {
    public int message_id;
    public User user; //用户信息
    public NotesModel note; //作品信息
    public int note_msg_type; //消息类型：1-评论，2-点赞，3-收藏，4-打赏，5-说秒UGC动态
    public CommentModel note_comment; //评论消息信息
    public int create_time; //消息时间
}
