package com.lorrevel.remay.net.model.response;

/**
 * Note carries reward, comment counts and share links that NoteModel lacks.
 */
public class Note {
    //基本信息
    public int note_id; //笔记ID
    public String title; //笔记标题
    public String cover; //笔记封面
    /**
     * photos and labels are arrays, null rather than empty when unset.
     */
    public String[] photos; //笔记多图：字符串数组
    public String content; //笔记正文内容
    public String[] labels; //笔记的标签
    public User author; //笔记发布者
    public int is_check; //是否审核通过
    public String remark; //审核备注（审核不通过的原因）
    //参与操作
    public int is_reward; //是否已打赏
    public int is_praise; //是否已点赞
    public int is_collect; //是否已收藏
    public int praise_num; //点赞数量
    public int reward_num; //打赏数量
    public int comment_num; //评论数量
    //分享url
    public String share_url_wx;
    public String share_url;
}
