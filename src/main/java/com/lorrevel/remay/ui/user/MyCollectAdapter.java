/*
 * Binds favourited goods into list rows and runs a select-and-delete mode over them. The selection
 * lives in each GoodsModel's isCheck flag: row checkboxes write it, getNoteCheckId reads it back
 * as goods ids, and setEditMode clears it when edit mode ends. In edit mode the shared delete
 * button opens a confirm dialog, and its confirm action sends the checked ids through
 * operateCollect. On success the owning fragment reloads its data. Modes are switched only through
 * setEditMode, because it triggers the rebind that shows or hides the checkboxes.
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
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.CollectRequest;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.Common;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends BasePageListAdapter<GoodsModel> {

    /**
     * Target image width in pixels is half the screen width after subtracting 20dp; for example, a
     * 1080px screen at density 3 gives (1080 - 60) / 2 = 510.
     */
    private final int width;
    private boolean editMode = false;
    private TextView mSelectNum;
    private TextView mDelete;
    private MyGoodsFragment fragment;

    public MyCollectAdapter(Context context, List<GoodsModel> data, TextView mSelectNum, TextView mDelete, MyGoodsFragment fragment) {
        super(context, data);
        this.mSelectNum = mSelectNum;
        this.mDelete = mDelete;
        this.fragment = fragment;
        this.width = (RMApp.sWidth - DensityUtil.dip2px(context, 20)) / 2;
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.item_goods_detail;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, final GoodsModel data) {
        ImageView good_image = viewHolder.getView(R.id.good_image);
        ImageView district = viewHolder.getView(R.id.district);
        TextView good_name = viewHolder.getView(R.id.good_name);
        TextView current_price = viewHolder.getView(R.id.current_price);
        TextView prime_price = viewHolder.getView(R.id.prime_price);
        final CheckBox delete = viewHolder.getView(R.id.delete);
        PicUtils.loadOriginalRatioImages(context, data.cover, good_image, width);
        PicUtils.loadEQAvatar(context, data.country_icon, district);
        good_name.setText(data.name);
        if (!ValidationUtils.isNullOrEmpty(data.discount)) {
            current_price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.discount)));
        }
        if (!ValidationUtils.isNullOrEmpty(data.price)) {
            prime_price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.price)));
        }
        Common.addStrike(prime_price);
        // Restores the checkbox from the model on every bind, because the row view may be recycled
        // from another item.
        delete.setChecked(data.isCheck);
        if (!editMode) {
            delete.setVisibility(View.GONE);
        } else {
            // The count is recomputed from the whole list on each bind, so three checked items
            // show 已选3个商品.
            mSelectNum.setText("已选" + getNoteCheckId().size() + "个商品");
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the checkbox has already toggled, so isChecked is
                    // the new state, which is written back to the model.
                    if (delete.isChecked()) {
                        data.isCheck = true;
                    } else {
                        data.isCheck = false;
                    }
                    mSelectNum.setText("已选" + getNoteCheckId().size() + "个商品");
                }
            });

            // Each bound row in edit mode sets this listener again, replacing the previous one;
            // every version acts the same because it reads the selection from the whole list.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.add_dialog);
                    View hintView = View.inflate(context, R.layout.dialog_common_message, null);
                    builder.setCancelable(true);
                    builder.setView(hintView);
                    final Dialog dialog = builder.create();
                    dialog.show();

                    TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
                    TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
                    TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
                    nickname.setText("确定删除选中商品吗，删除后可重\n新收藏");
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // No request is sent when nothing is checked, but the dialog still
                            // closes.
                            if (getNoteCheckId().size() != 0) {
                                Integer[] ids = getNoteCheckId().toArray(new Integer[getNoteCheckId().size()]);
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
     * Sends all the given goods ids in one request; on success the fragment reloads so the removed
     * items disappear, and on failure nothing happens here.
     */
    private void operateCollect(Integer[] aim_id) {
        ShareNetManager.Instance.collect(new CollectRequest(0, 0, aim_id), new CallBack<BaseResponse>(context) {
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
     * Returns the goods_id of every checked item in list order, or an empty list when none is
     * checked; a new list is built on each call.
     */
    public List<Integer> getNoteCheckId() {
        List<Integer> ids = new ArrayList<>();
        for (GoodsModel goodsModel : data) {
            if (goodsModel.isCheck) {
                ids.add(goodsModel.goods_id);
            }
        }
        return ids;
    }

    /**
     * Leaving edit mode clears every item's isCheck, so a later edit session starts with nothing
     * selected; notifyDataSetChanged then rebinds the rows to show or hide the checkboxes.
     */
    public void setEditMode(boolean mode) {
        this.editMode = mode;
        if (!mode && data != null) {
            for (GoodsModel goodsModel : data) {
                goodsModel.isCheck = false;
            }
        }
        notifyDataSetChanged();
    }
}
