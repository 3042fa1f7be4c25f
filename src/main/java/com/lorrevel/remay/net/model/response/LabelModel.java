/*
 * A label with its cover and a NotesModel list, plus an isCheck flag that defaults to false.
 */
package com.lorrevel.remay.net.model.response;

import java.util.List;

public class LabelModel {
    public int label_id; //标签ID
    public String label_name; //标签名称
    public String label_cover; //标签封面
    public List<NotesModel> notes; //label_notes_model

    public boolean isCheck;
}
