/*
 * Lists related goods with a checkbox per row, plus an outside select-all box and an outside
 * add-to-cart button; each row's selection is kept in its GoodsModel.isCheck. Row and select-all
 * listeners keep the two in step: checking every row checks select-all, toggling select-all marks
 * or clears all rows, and the flag field lets a row uncheck select-all without clearing the other
 * rows. The add button collects the checked goods ids and sends them to the cart at one unit each.
 * It then has the host activity refresh its cart badge and sends a cart-count broadcast.
 */
package com.lorrevel.remay.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.request.CartAddRequest;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.net.model.response.OrderGoodsModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public class RelateGoodsAdapter extends BasePageListAdapter<GoodsModel> {

    private CheckBox allSelect;
    private TextView mAddCar;
    /**
     * Set while select-all is checked, so rows bound afterwards are shown checked.
     */
    private boolean allCheck;
    /**
     * Set just before a row unchecks select-all; the select-all listener reads and clears it, so
     * only that change skips clearing every row.
     */
    private boolean flag = false;
    private RelateGoodsFragment fragment;

    public RelateGoodsAdapter(Context context, List<GoodsModel> data, CheckBox mAllSelect, TextView add_car, RelateGoodsFragment fragment) {
        super(context, data);
        this.allSelect = mAllSelect;
        this.mAddCar = add_car;
        this.fragment = fragment;
    }

    @Override
    public void setItemResourceId() {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.child_select)
        CheckBox mChildSelect;
        @Bind(R.id.cover)
        ImageView mCover;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.cart_layout)
        RelativeLayout mCartLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relate_cart, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewholder = (MyViewHolder) holder;
        // With no goods nothing is bound, including the select-all and add-to-cart listeners.
        // Those listeners are reattached on every bind because their views live outside the rows.
        if (data.size() != 0) {
            allSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        flag = false;
                        allCheck = true;
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).isCheck = true;
                        }
                    } else {
                        // unchecked by a single item, not by the user: keep the item selections
                        if (flag) {
                            flag = false;
                            allCheck = false;
                            return;
                        } else {
                            allCheck = false;
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).isCheck = false;
                            }
                        }
                    }

                    // Both the check-all and clear-all paths end with a deferred refresh, so every
                    // row redraws with its new isCheck.
                    specialUpdate();
                }
            });

            if (allCheck) {
                viewholder.mChildSelect.setChecked(true);
            }

            viewholder.mChildSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    data.get(position).isCheck = isChecked;

                    // Example with rows A, B and C all checked: unchecking B finds A still
                    // checked, sets flag and unchecks select-all, whose listener returns early, so
                    // A and C stay checked. Checking B again makes every row checked and checks
                    // select-all.
                    if (!getIsAllCheck()) {

                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).isCheck) {
                                flag = true;
                                allSelect.setChecked(false);
                                return;
                            }
                        }
                        // No row is checked, so select-all is unchecked without flag and its
                        // listener clears all rows. setChecked only calls listeners when the state
                        // actually changes.
                        allSelect.setChecked(false);

                    } else {
                        allSelect.setChecked(true);
                    }


                }
            });

            // The row bound while the fragment's isRefresh is set is unchecked (its listener then
            // stores false too) and the flag is reset, so rows bound later show their stored
            // isCheck.
            if (fragment.isRefresh) {
                viewholder.mChildSelect.setChecked(false);
                fragment.isRefresh = false;
            } else {
                viewholder.mChildSelect.setChecked(data.get(position).isCheck);
            }

            // The cover is loaded at a third of the screen width, keeping its original ratio.
            PicUtils.loadOriginalRatioImages(context, data.get(position).cover, viewholder.mCover, RMApp.sWidth / 3);
            viewholder.mName.setText(data.get(position).name);
            viewholder.mPrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(position).price)));


            viewholder.mCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", data.get(position).goods_id);
                    context.startActivity(intent);
                }
            });

            viewholder.mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", data.get(position).goods_id);
                    context.startActivity(intent);
                }
            });

            mAddCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each checked goods id becomes one OrderGoodsModel of quantity 1, so checked
                    // ids 7 and 9 send two entries, each with num 1.
                    List<Integer> idList = getGoodsCheckId();

                    List<OrderGoodsModel> cartDatas = new ArrayList<>();

                    if (idList.size() != 0) {
                        for (int i = 0; i < idList.size(); i++) {
                            OrderGoodsModel model = new OrderGoodsModel();
                            model.goods_id = idList.get(i);
                            model.num = 1;
                            cartDatas.add(model);
                        }
                    }

                    addCart(cartDatas);

                }
            });

        }
    }


    private void specialUpdate() {
        // notifyDataSetChanged is posted on the current thread's looper instead of being called
        // directly. This way the redraw runs after the checkbox callback in progress has returned,
        // not while RecyclerView is binding.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                RelateGoodsAdapter.this.notifyDataSetChanged();
            }
        };
        handler.post(r);
    }

    @Override
    public void distributeData(BasePageListAdapter<GoodsModel>.ItemViewHolder viewHolder, GoodsModel data) {

    }


    public List<Integer> getGoodsCheckId() {
        List<Integer> ids = new ArrayList<>();
        for (GoodsModel i : data) {
            if (i.isCheck)
                ids.add(i.goods_id);
        }
        return ids;
    }

    /**
     * Quantities of the checked goods in list order, matching getGoodsCheckId entry by entry.
     */
    public List<Integer> getChildCheckNum() {
        List<Integer> nums = new ArrayList<>();
        for (GoodsModel i : data) {
            if (i.isCheck)
                nums.add(i.num);
        }
        return nums;
    }

    /**
     * Returns false at the first unchecked row; an empty list returns true.
     */
    public boolean getIsAllCheck() {
        boolean result;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isCheck) {
                result = false;
                return result;
            }
        }
        result = true;
        return result;
    }


    private void addCart(List<OrderGoodsModel> goods) {
        // With nothing checked, only a prompt is shown and no request is sent.
        if (goods.size() == 0) {
            ToastUtils.show(context, "请勾选商品");
        } else {

            fragment.showLoading("正在添加");
            OrderNetManager.Instance.cartAdd(new CartAddRequest(goods), new CallBack<BaseResponse>(context) {
                @Override
                protected void onSuccess(BaseResponse result) {
                    ToastUtils.show(context, "添加成功");
                    fragment.hideLoading();

                    // Casts context to RelateGoodsActivity, so the adapter must be created with
                    // that activity; getCartNum then reloads the toolbar badge.
                    RelateGoodsActivity activity = (RelateGoodsActivity) context;
                    activity.getCartNum();
                    SendBroadcast.getInstance(context, SendBroadcast.CART_NUM_TYPE);

                }

                @Override
                protected void onFailure(int code) {
                    // On failure only the loading indicator is closed; no message is shown here.
                    fragment.hideLoading();
                }
            });
        }

    }


}
