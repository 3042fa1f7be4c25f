package com.lorrevel.remay.net.model.response;

public class CommunityNoticeModel {
    /**
     * total is sent as its own field; nothing here computes it from the others.
     */
    public int total; //总数
    public int shuomiao; //说秒UGC动态
    public int comment; //评论
    public int praise; //点赞
    public int reward; //打赏
    public int collection; //收藏
}
