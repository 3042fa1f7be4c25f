/*
 * Recommended label: an id, a name and a list of NotesModel entries.
 */
package com.lorrevel.remay.net.model.response;

import java.util.List;

public class LabelRecomModel {
    public int label_id;
    public String label_name;
    public List<NotesModel> notes;
}
