package com.lorrevel.remay.net.model.response;

public class NoteModel {
    //基本信息
    public int note_id; //笔记ID
    public String title; //笔记标题
    public String cover; //笔记封面
    public String[] photos; //笔记多图：字符串数组
    public String content; //笔记正文内容
    public String[] labels; //笔记的标签
    public User author; //笔记发布者
    public int is_check; //是否审核通过
    public int is_praise; //用户是否点赞
    public int praise_num; //点赞数量

    public boolean isCheck;
    /**
     * isPraise and is_praise are separate fields; setting one does not change the other.
     */
    public boolean isPraise; //用户是否点赞
}
