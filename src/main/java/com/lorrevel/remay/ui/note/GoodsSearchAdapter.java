/*
 * Binds each goods search result to a row of the shared note-search item layout, showing only the
 * goods name in the title view; NoteSearchFragment lists these rows when searching goods.
 */
package com.lorrevel.remay.ui.note;

import android.content.Context;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;

import java.util.List;

public class GoodsSearchAdapter extends BasePageListAdapter<GoodsModel> {

	public GoodsSearchAdapter(Context cxt, List<GoodsModel> data) {
		super(cxt, data);
	}

	@Override
	public void setItemResourceId() {
		itemResourceId = R.layout.item_note_search;
	}

	@Override
	public void distributeData(ItemViewHolder viewHolder,
			GoodsModel data) {
		TextView title = viewHolder.getView(R.id.title);
		// Only the name is shown, so two goods with the same name look identical in the list.
		title.setText(data.name);

	}
}
