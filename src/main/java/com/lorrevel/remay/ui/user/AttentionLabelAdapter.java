/*
 * Lists followed labels with a cover and a name. In edit mode each row shows a checkbox whose
 * state lives in the model's isCheck, and the fragment's delete button opens a confirm dialog that
 * sends one unfollow request for all checked label ids. A successful request makes the fragment
 * reload, shows a toast and sends a broadcast. The selected-count text is rebuilt from isCheck on
 * each bind and each tick. setEditMode switches modes, clears every tick when leaving edit mode
 * and redraws all rows.
 */
package com.lorrevel.remay.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.FollowRequest;
import com.lorrevel.remay.net.model.response.LabelModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionLabelAdapter extends BasePageListAdapter<LabelModel> {
    /**
     * Both text views belong to the fragment; the adapter writes the selected count into
     * mSelectNum and sets the click handler on mDelete.
     */
    private TextView mSelectNum;
    private TextView mDelete;
    private boolean editMode = false;
    private AttentionLabelFragment fragment;

    public AttentionLabelAdapter(Context context,
                                 List<LabelModel> data, TextView mSelectNum, TextView mDelete, AttentionLabelFragment fragment) {
        super(context, data);
        this.mSelectNum = mSelectNum;
        this.mDelete = mDelete;
        this.fragment = fragment;
    }

    @Override
    public void setItemResourceId() {
        // Rows reuse the hot topic list item layout.
        itemResourceId = R.layout.item_hot_topic_list;
    }

    @Override
    public void distributeData(final ItemViewHolder viewHolder, final LabelModel data) {
        ImageView topic_cover = (ImageView) viewHolder.getView(R.id.topic_cover);
        TextView topic_name = (TextView) viewHolder.getView(R.id.topic_name);
        final CheckBox delete = (CheckBox) viewHolder.getView(R.id.delete);
        PicUtils.loadEQAvatar(context, data.label_cover, topic_cover);
        topic_name.setText(data.label_name);
        // The box shows the model's selection, so a recycled or re-entered row has no stale tick.
        delete.setChecked(data.isCheck);
        // Outside edit mode the box is hidden, but a listener set in an earlier bind stays
        // attached to it.
        if (!editMode) {
            delete.setVisibility(View.GONE);
        } else {
            // The count scans every model on each bind; for example, with 2 of 5 models checked it
            // reads 2.
            mSelectNum.setText("已选" + getLabelCheckId().size() + "个标签");
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles before its click listener runs, so isChecked here is
                    // already the new state.
                    if (delete.isChecked()) {
                        data.isCheck = true;
                    } else {
                        data.isCheck = false;
                    }
                    mSelectNum.setText("已选" + getLabelCheckId().size() + "个标签");
                }
            });

            // Each bound row sets this handler again and replaces the previous one; they all act
            // the same because they read the whole list, not this row.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.add_dialog);
                    View hintView = View.inflate(context, R.layout.dialog_common_message, null);
                    builder.setCancelable(true);
                    builder.setView(hintView);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
                    TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
                    TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
                    nickname.setText("确定删除选中标签吗，删除后可重" + "\n" + "新关注");
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With nothing checked, confirm sends no request and only closes the
                            // dialog.
                            if (getLabelCheckId().size() != 0) {
                                // getLabelCheckId builds a new list on each call; the calls here
                                // give the same ids because nothing changes the models between
                                // them.
                                Integer[] ids = getLabelCheckId().toArray(new Integer[getLabelCheckId().size()]);
                                operateAttention(ids);
                            }
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    private void operateAttention(Integer[] aim_id) {
        FollowRequest request = new FollowRequest(0, 0, aim_id);
        ShareNetManager.Instance.follow(request, new CallBack<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse result) {
                // After a successful unfollow, the fragment reloads the list; on failure nothing
                // runs, so the ticks stay set.
                fragment.loadData();
                ToastUtils.show(context, "取消关注成功");
                SendBroadcast.getInstance(context, SendBroadcast.CART_NUM_TYPE);
            }

            @Override
            protected void onFailure(int code) {
            }
        });

    }

    /**
     * Returns the ids in list order, such as [3, 9] when labels 3 and 9 of 3, 7 and 9 are checked;
     * with none checked it is empty.
     */
    public List<Integer> getLabelCheckId() {
        List<Integer> ids = new ArrayList<>();
        for (LabelModel goods : data) {
            if (goods.isCheck) {
                ids.add(goods.label_id);
            }
        }
        return ids;
    }

    public void setEditMode(boolean mode) {
        editMode = mode;
        // Only leaving edit mode clears ticks; entering keeps any isCheck already set.
        if (!mode) {
            if (data != null) {
                for (LabelModel model : data) {
                    model.isCheck = false;
                }
            }
        }
        // Redrawing rebinds every row, so checkbox visibility follows the new mode.
        notifyDataSetChanged();
    }
}
