/*
 * Short note summary that holds only an id, a cover and a name.
 */
package com.lorrevel.remay.net.model.response;

public class NotesModel {
    public int note_id; //笔记ID
    public String cover; //笔记封面
    public String name; //笔记名称
}
