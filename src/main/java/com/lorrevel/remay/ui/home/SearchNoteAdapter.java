/*
 * Shows search results as one list of label rows followed by note rows, read from two model lists
 * rather than the base class's String data. getItemCount and getItemViewType split positions so
 * that labels come first, onCreateViewHolder inflates a layout per type, and onBindViewHolder maps
 * a position back to its list index. A note row's praise button flips its state on screen and in
 * the NoteModel at once, then sends the change through ClickPraise. Label and note clicks open
 * LabelDetailActivity or NoteDetailActivity with the ids of the bound item.
 */
package com.lorrevel.remay.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NotePraiseRequest;
import com.lorrevel.remay.net.model.response.LabelModel;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchNoteAdapter extends BasePageListAdapter<String> {

    /**
     * Shared by all rows; each click reloads it from the clicked view before use, so it only holds
     * the last bound or clicked row.
     */
    private boolean isPraise = false;
    private int praise_num;
    /**
     * Pixel size of a note cover: half the screen width less 20 dp. For example, with sWidth 1080
     * and 20 dp giving 60 px, width is (1080 - 60) / 2 = 510.
     */
    private final int width;
    /**
     * Pixel size of each of a label row's three covers: a third of the screen width less 60 dp,
     * for example (1080 - 180) / 3 = 300 if 60 dp gives 180 px.
     */
    private final int widths;
    /**
     * Scratch note index written on every note bind; the listeners use the per-row copy noteIndex
     * instead.
     */
    private int index;

    public static final int TYPE_LABEL = 0;// 标签类型
    public static final int TYPE_NOTE = 1;// 笔记类型

    List<NoteModel> noteData = new ArrayList<>();
    List<LabelModel> labelData = new ArrayList<>();

    /**
     * data goes to the base class only; row count and content come from noteData and labelData,
     * either of which may be null.
     */
    public SearchNoteAdapter(Context context, List<String> data, List<NoteModel> noteData, List<LabelModel> labelData) {
        super(context, data);
        this.noteData = noteData;
        this.labelData = labelData;
        width = (RMApp.sWidth - DensityUtil.dip2px(context, 20)) / 2;
        widths = (RMApp.sWidth - DensityUtil.dip2px(context, 60)) / 3;
    }

    @Override
    public int getItemCount() {
        // Label rows plus note rows, with a null list counting as none. When both lists are null
        // it reports one row, which getItemViewType makes a note row that onBindViewHolder leaves
        // unfilled because noteData is null. For example, 2 labels and 3 notes give 5 rows.
        return labelData == null && noteData == null ? 1 :
                labelData != null && noteData == null ? labelData.size()
                        : labelData == null && noteData != null ? noteData.size() : labelData.size() + noteData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These locals match TYPE_LABEL and TYPE_NOTE, which onCreateViewHolder switches on.
        int label = 0;
        int note = 1;
        if (labelData == null) {
            return note;
        } else if (noteData == null) {
            return label;
        } else {
            // Labels occupy positions 0 to labelData.size() - 1; with 2 labels, position 1 is a
            // label and position 2 is the first note.
            if (position < labelData.size()) {
                return label;
            } else {
                return note;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LABEL:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_label, parent, false);
                holder = new TitleViewHolder(view1);
                break;
            case TYPE_NOTE:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_note, parent, false);
                holder = new ContentViewHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            final TitleViewHolder viewHolder = (TitleViewHolder) holder;
            if (labelData != null) {
                viewHolder.mTitle.setText(labelData.get(position).label_name);
                // Clears all three images first so a recycled holder does not keep covers from the
                // label it showed before.
                PicUtils.loadEQAvatar(context, null, viewHolder.mImage1);
                PicUtils.loadEQAvatar(context, null, viewHolder.mImage2);
                PicUtils.loadEQAvatar(context, null, viewHolder.mImage3);
                // Fills image1..image3 from up to the first three notes of the label. A null or
                // empty cover leaves that image blank.
                if (labelData.get(position).notes != null) {
                    if (labelData.get(position).notes.size() >= 1) {
                        if (!ValidationUtils.isNullOrEmpty(labelData.get(position).notes.get(0).cover)) {
                            PicUtils.loadSquareImage(context, labelData.get(position).notes.get(0).cover, viewHolder.mImage1, widths);
                        }
                    }
                    if (labelData.get(position).notes.size() >= 2) {
                        if (!ValidationUtils.isNullOrEmpty(labelData.get(position).notes.get(1).cover)) {
                            PicUtils.loadSquareImage(context, labelData.get(position).notes.get(1).cover, viewHolder.mImage2, widths);
                        }
                    }
                    if (labelData.get(position).notes.size() >= 3) {
                        if (!ValidationUtils.isNullOrEmpty(labelData.get(position).notes.get(2).cover)) {
                            PicUtils.loadSquareImage(context, labelData.get(position).notes.get(2).cover, viewHolder.mImage3, widths);
                        }
                    }
                }
                // position is final and captured, so the click reads the label at this position
                // when it is tapped.
                viewHolder.mLabellayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, LabelDetailActivity.class);
                        intent.putExtra("title", labelData.get(position).label_name);
                        intent.putExtra("label_id", labelData.get(position).label_id);
                        context.startActivity(intent);
                    }
                });
            }
        }
        if (holder instanceof ContentViewHolder) {
            final ContentViewHolder viewHolder = (ContentViewHolder) holder;
            if (labelData != null) {
                // Note rows come after the labels, so the note index is the position less the
                // label count; for example, with 2 labels, position 4 gives note 2.
                index = position - labelData.size();
            } else {
                index = position;
            }
            // the listeners must refer to this item's note, not the last bound one
            final int noteIndex = index;
            if (noteData != null) {
                if (!ValidationUtils.isNullOrEmpty(noteData.get(index).cover)) {
                    PicUtils.loadSquareImage(context, noteData.get(index).cover, viewHolder.mCover, width);
                } else {
                    // An empty cover still loads null so a recycled row drops the previous note's
                    // picture.
                    PicUtils.loadSquareImage(context, null, viewHolder.mCover, width);
                }
                // author must not be null here, since its fields are read without a check.
                if (!ValidationUtils.isNullOrEmpty(noteData.get(index).author.wechat_avatar)) {
                    PicUtils.loadEQAvatar(context, noteData.get(index).author.wechat_avatar, viewHolder.mAvatar);
                } else {
                    PicUtils.loadEQAvatar(context, null, viewHolder.mAvatar);
                }
                viewHolder.mGoodName.setText(noteData.get(index).title);
                viewHolder.mEffect.setText(noteData.get(index).content);
                viewHolder.mNickName.setText(noteData.get(index).author.wechat_nickname);
                // The count is stored only as text; the praise click parses it back, so it must
                // stay a plain integer.
                viewHolder.mAttention.setText(String.valueOf(noteData.get(index).praise_num));
                // 0 means not praised; any other value shows the button selected.
                if (noteData.get(index).is_praise == 0) {
                    isPraise = false;
                    viewHolder.mAttention.setSelected(false);
                } else {
                    isPraise = true;
                    viewHolder.mAttention.setSelected(true);
                }
                praise_num = noteData.get(index).praise_num;

                viewHolder.mAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the shown state and count immediately, then sends 0 to unpraise or
                        // 1 to praise. The shared fields hold the last bound row: take this row's.
                        isPraise = viewHolder.mAttention.isSelected();
                        praise_num = Integer.parseInt(viewHolder.mAttention.getText().toString());
                        if (isPraise) {
                            isPraise = false;
                            viewHolder.mAttention.setSelected(false);
                            viewHolder.mAttention.setText(String.valueOf(praise_num - 1));
                            praise_num -= 1;
                            // Writing back to the model keeps the new state when the row is
                            // rebound after scrolling. For example, a selected count of 5 becomes
                            // 4, is_praise becomes 0, and action 0 is sent.
                            noteData.get(noteIndex).praise_num = praise_num;
                            noteData.get(noteIndex).is_praise = 0;
                            ClickPraise(0, noteData.get(noteIndex).note_id);
                        } else {
                            isPraise = true;
                            viewHolder.mAttention.setSelected(true);
                            viewHolder.mAttention.setText(String.valueOf(praise_num + 1));
                            praise_num += 1;
                            noteData.get(noteIndex).praise_num = praise_num;
                            noteData.get(noteIndex).is_praise = 1;
                            ClickPraise(1, noteData.get(noteIndex).note_id);
                        }
                    }
                });

                viewHolder.mNotelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, NoteDetailActivity.class);
                        intent.putExtra("note_id", noteData.get(noteIndex).note_id);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Empty: rows are inflated and filled in onCreateViewHolder and onBindViewHolder instead.
     */
    @Override
    public void setItemResourceId() {

    }

    /**
     * Empty for the same reason; this adapter never reads the String data list.
     */
    @Override
    public void distributeData(ItemViewHolder viewHolder, String data) {

    }

    //标签类型
    class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field names must match the generated binder, which assigns them by name.
         */
        @Bind(R.id.image1)
        ImageView mImage1;
        @Bind(R.id.image2)
        ImageView mImage2;
        @Bind(R.id.image3)
        ImageView mImage3;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.label_layout)
        LinearLayout mLabellayout;


        public TitleViewHolder(View view) {
            super(view);
            // Runs the generated SearchNoteAdapter$TitleViewHolder$$ViewBinder, so every bound
            // field is set before onBindViewHolder uses it.
            ButterKnife.bind(this, view);
        }
    }

    //Content
    class ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cover)
        ImageView mCover;
        @Bind(R.id.good_name)
        TextView mGoodName;
        @Bind(R.id.effect)
        TextView mEffect;
        @Bind(R.id.avatar)
        CircleImageView mAvatar;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.attention)
        TextView mAttention;
        @Bind(R.id.note_layout)
        LinearLayout mNotelayout;

        public ContentViewHolder(View view) {
            super(view);
            // Same for ContentViewHolder through its generated binder; a missing id in
            // search_item_note fails here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends praise_action 1 to praise or 0 to unpraise for note_id. Both callbacks are empty: the
     * row and model were already changed before the call, and neither outcome alters them.
     */
    private void ClickPraise(int praise_action, int note_id) {
        NotePraiseRequest request = new NotePraiseRequest(praise_action, note_id);
        ShareNetManager.Instance.notePraise(request, new CallBack<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse result) {
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

}
