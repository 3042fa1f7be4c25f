/*
 * Binds each label search result to a row of the same item layout the goods search uses, showing
 * only the label name; NoteSearchFragment lists these rows in label mode and returns the tapped
 * one.
 */
package com.lorrevel.remay.ui.note;

import android.content.Context;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.LabelModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;

import java.util.List;

public class NoteSearchAdapter extends BasePageListAdapter<LabelModel> {

    public NoteSearchAdapter(Context cxt, List<LabelModel> data) {
        super(cxt, data);
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.item_note_search;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder,
                               LabelModel data) {
        TextView title = viewHolder.getView(R.id.title);
        title.setText(data.label_name);

    }
}
