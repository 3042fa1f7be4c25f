/*
 * Shows the user's collected notes as a two-column grid of cards, with an edit mode where each
 * card gets a checkbox for batch removal. The selection is not kept separately: it lives in each
 * NoteModel's isCheck flag, and getNoteCheckId rebuilds the id list from the data whenever it is
 * needed. In edit mode, binding wires each checkbox and the fragment's shared delete button;
 * confirming the dialog sends all checked ids in one collect request and, on success, asks the
 * owning MyNoteFragment to reload. setEditMode switches the mode, clears every flag when leaving
 * it, and redraws all rows.
 */
package com.lorrevel.remay.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.CollectRequest;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyNoteAdapter extends BasePageListAdapter<NoteModel> {

    /**
     * Side of each square cover: half of the screen width after 20dp is taken off, so two covers
     * fit across the grid. For example, with a 1080px screen and 20dp converting to 60px, the side
     * is (1080 - 60) / 2 = 510px.
     */
    private final int width;
    private TextView mSelectNum;
    private TextView mDelete;
    /**
     * Stays false until setEditMode(true); while false, checkboxes are hidden and no listeners are
     * attached to them.
     */
    private boolean editMode = false;
    private MyNoteFragment fragment;

    public MyNoteAdapter(Context context, List<NoteModel> data, TextView mSelectNum, TextView mDelete, MyNoteFragment fragment) {
        super(context, data);
        this.mSelectNum = mSelectNum;
        this.mDelete = mDelete;
        this.fragment = fragment;
        width = (RMApp.sWidth - DensityUtil.dip2px(context, 20)) / 2;
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.common_item_note;
    }

    @Override
    public void distributeData(ItemViewHolder holder, final NoteModel data) {
        ImageView cover = holder.getView(R.id.cover);
        TextView good_name = holder.getView(R.id.good_name);
        TextView effect = holder.getView(R.id.effect);
        CircleImageView avatar = holder.getView(R.id.avatar);
        TextView nick_name = holder.getView(R.id.nick_name);
        TextView attention = holder.getView(R.id.attention);
        final CheckBox delete = holder.getView(R.id.delete);

        // The layout params are replaced on every bind, which keeps every cover square at the
        // computed width even in recycled views.
        cover.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

        if (!ValidationUtils.isNullOrEmpty(data.cover)) {
            PicUtils.loadEQAvatar(context, data.cover, cover);
        }

        // author is dereferenced without a null check, so every note must carry an author object.
        if (!ValidationUtils.isNullOrEmpty(data.author.wechat_avatar)) {
            PicUtils.loadEQAvatar(context, data.author.wechat_avatar, avatar);
        }

        good_name.setText(data.title);
        effect.setText(data.content);
        nick_name.setText(data.author.wechat_nickname);
        attention.setText(String.valueOf(data.praise_num));
        // The checkbox is restored from the model, so a recycled card shows this note's selection
        // rather than the previous one's.
        delete.setChecked(data.isCheck);

        if (!editMode) {
            delete.setVisibility(View.GONE);
        } else {
            // The count is rebuilt by scanning the whole list on each bind.
            mSelectNum.setText("已选" + getNoteCheckId().size() + "个笔记");
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click copies the checkbox state into the model first, so the recount on
                    // the next line already includes this change.
                    if (delete.isChecked()) {
                        data.isCheck = true;
                    } else {
                        data.isCheck = false;
                    }
                    mSelectNum.setText("已选" + getNoteCheckId().size() + "个笔记");
                }
            });
            // Each bound card sets the listener on the same shared button, replacing the last one.
            // Every version acts the same way because it reads the selection from the whole list.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.add_dialog);
                    final View hintView = View.inflate(context, R.layout.dialog_common_message, null);
                    builder.setCancelable(true);
                    builder.setView(hintView);
                    final Dialog dialog = builder.create();
                    dialog.show();

                    TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
                    TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
                    TextView confirm = (TextView) hintView.findViewById(R.id.confirm);

                    nickname.setText("确定删除选中笔记吗，删除后可重\n新收藏");
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With nothing checked, no request is sent and the dialog just closes.
                            if (getNoteCheckId().size()!=0){
                                Integer ids[] = getNoteCheckId().toArray(new Integer[getNoteCheckId().size()]);
                                operateCollect(ids);
                            }
                            dialog.dismiss();
                        }
                    });
                }
            });
        }

    }

    /**
     * Sends one request for all given ids. On success the fragment reloads the list and a toast
     * reports the removal; a failure is silently ignored and the selection stays as it was.
     */
    private void operateCollect(Integer[] aim_id) {
        CollectRequest request = new CollectRequest(1, 0, aim_id);
        ShareNetManager.Instance.collect(request, new CallBack<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse result) {
                fragment.loadData();
                ToastUtils.show(context, "取消收藏成功");
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Returns the ids of checked notes in list order, or an empty list when none are checked.
     */
    public List<Integer> getNoteCheckId() {
        List<Integer> ids = new ArrayList<Integer>();
        for (NoteModel goods : data) {
            if (goods.isCheck) {
                ids.add(Integer.valueOf(goods.note_id));
            }
        }
        return ids;
    }

    /**
     * Leaving edit mode clears every note's flag so the next edit session starts with nothing
     * selected. notifyDataSetChanged rebinds all cards so checkbox visibility follows the new
     * mode.
     */
    public void setEditMode(boolean mode) {
        editMode = mode;
        if (!mode && data!=null) {
            for (NoteModel goods : data) {
                goods.isCheck = false;
            }
        }
        notifyDataSetChanged();
    }
}
