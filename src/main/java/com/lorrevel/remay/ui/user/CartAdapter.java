/*
 * Drives the shopping cart list. Each row shows one cart entry with a selection box, while a
 * shared select-all box, a total price label and an action button outside the list are wired up
 * again on every row bind. Selection lives in each CartModel's isCheck flag. The row and
 * select-all listeners update it, recompute the total from price times count of the checked
 * entries, and refresh the count in the action label. In edit mode rows show a quantity stepper
 * and the action deletes checked entries after a confirm dialog; otherwise it asks the server to
 * check the checked goods and then opens the order preview. Count changes and deletions go to the
 * server first and touch the list only on success.
 */
package com.lorrevel.remay.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.request.CartAddRequest;
import com.lorrevel.remay.net.model.request.CartDeleteRequest;
import com.lorrevel.remay.net.model.request.CartEditRequest;
import com.lorrevel.remay.net.model.response.CartModel;
import com.lorrevel.remay.net.model.response.OrderGoodsModel;
import com.lorrevel.remay.net.model.transmit.CarFoodsData;
import com.lorrevel.remay.net.model.transmit.CarFoodsdetail;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.ui.shop.OrderPreviewActivity;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.RadiusImageview;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BasePageListAdapter<CartModel> {

    private CheckBox allSelect;//全选框
    private TextView operate,total_price;//操作
    /**
     * Set by the select-all listener; while true, every row bound is forced checked.
     */
    private boolean allCheck;
    /**
     * Set by a row listener just before that listener unchecks the select-all box itself. It tells
     * the select-all listener to leave the rows' own selections alone, and that listener clears it
     * again.
     */
    private boolean flag = false;
    private boolean isEdit = false;   //是否在编辑模式下
    /**
     * Supplies the isRefresh flag, the loading indicator and loadData, which are used around
     * changes sent to the server.
     */
    private CartFragment fragment;

    /**
     * The three views belong to the screen around the list, not to any row. The adapter keeps them
     * and sets their listeners and text from onBindViewHolder and the network callbacks.
     */
    public CartAdapter(Context context, List<CartModel> data, CartFragment fragment, CheckBox allSelect, TextView total_price, TextView operate) {
        super(context, data);
        this.fragment = fragment;
        this.allSelect = allSelect;
        this.total_price = total_price;
        this.operate = operate;
    }

    /**
     * Left empty because this adapter inflates and binds its own holder in onCreateViewHolder and
     * onBindViewHolder.
     */
    @Override
    public void setItemResourceId() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_list,parent,false);
        MyViewHolder viewholder = new MyViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewholder = (MyViewHolder) holder;

        // Every step below assumes at least one cart entry; with none, the row is left as it is.
        if (data.size() != 0){
            // The select-all listener is replaced on every bind. Each copy acts only on data and
            // the adapter fields, not on this row's position, so whichever copy was set last
            // behaves the same.
            allSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked == true){
                        flag = false;
                        allCheck = true;
                        for (int i = 0;i<data.size();i++){
                            data.get(i).isCheck = true;
                        }
                    }else {
                        // An uncheck caused by a row (flag set) only resets the flags and returns
                        // before the redraw, keeping the other rows' choices. Example: three rows
                        // are all checked and the user unchecks the second. Its listener finds the
                        // first still checked, sets flag and unchecks this box, and rows one and
                        // three stay checked.
                        if (flag == true){
                            flag = false;
                            allCheck = false;
                            return;
                        }else {
                            allCheck = false;
                            for (int i = 0;i<data.size();i++){
                                data.get(i).isCheck = false;
                            }
                        }
                    }
                    specialUpdate();
                }
            });

            if (allCheck) {
                viewholder.mChildSelect.setChecked(true);
            }

            //选中状态处理
            viewholder.mChildSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the new state into the entry for the position captured at bind time,
                    // then refreshes the total and the action label count.
                    data.get(position).isCheck = isChecked;
                    calculateTotalPrice();
                    if (isEdit) {
                        operate.setText("删除("+getGoodsCheckCount()+")");
                    }else {
                        operate.setText("结算("+getGoodsCheckCount()+")");
                    }
                    // If any entry is unchecked, the select-all box must show off. When some other
                    // entry is still checked, flag is set first so the select-all listener does
                    // not clear them; when none is, the select-all listener runs its clear-all
                    // path. CompoundButton calls its listener only when the state actually
                    // changes.
                    if (getIsAllCheck() == false) {
                        for (int i=0;i<data.size();i++){
                            if (data.get(i).isCheck == true){
                                flag = true;
                                allSelect.setChecked(false);
                                return;
                            }
                        }
                        allSelect.setChecked(false);
                    } else {
                        // Checking the last unchecked entry ticks select-all, whose listener then
                        // marks every entry and redraws.
                        allSelect.setChecked(true);
                    }
                }
            });

            // The row listener is already attached, so either setChecked call here also updates
            // the model, the total and the select-all box. isRefresh is cleared right after use,
            // so only the first row bound after the fragment sets it is forced off. Otherwise the
            // box mirrors the entry's stored isCheck.
            if (fragment.isRefresh == true) {
                viewholder.mChildSelect.setChecked(false);
                fragment.isRefresh = false;
            } else {
                viewholder.mChildSelect.setChecked(data.get(position).isCheck);
            }

            // Edit mode shows the quantity stepper in place of the plain count and labels the
            // action as delete; normal mode labels it as checkout. Both branches recompute the
            // total, so each bind leaves the shared labels current.
            if (isEdit) {
                viewholder.mEditNum.setVisibility(View.VISIBLE);
                viewholder.mNum.setVisibility(View.GONE);
                operate.setText("删除("+getGoodsCheckCount()+")");
                calculateTotalPrice();
                viewholder.mOperateNum.setText(String.valueOf(data.get(position).goods.num));
            }else {
                viewholder.mEditNum.setVisibility(View.GONE);
                viewholder.mNum.setVisibility(View.VISIBLE);
                calculateTotalPrice();
                operate.setText("结算("+getGoodsCheckCount()+")");
            }

            viewholder.mSubtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A count of 1 is the floor. The stored count changes only once the server
                    // accepts the new value.
                    if (data.get(position).goods.num == 1) {
                        ToastUtils.show(context,"商品数量不能再减少了");
                    }else {
                        modifyGoods(data.get(position).cart_id,data.get(position).goods.num - 1);
                    }
                }
            });

            viewholder.mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only entries whose is_seckill equals 0 may grow; any other value keeps the
                    // count as it is and shows a toast. As with subtract, the count changes only
                    // through modifyGoods.
                    if (data.get(position).goods.is_seckill == 0) {
                        modifyGoods(data.get(position).cart_id,data.get(position).goods.num + 1);
                    }else {
                        ToastUtils.show(context,"限购一件");
                    }
                }
            });

            // This listener is also replaced on every bind. When clicked, it reads isEdit and the
            // whole data list, not this row's position.
            operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit == true) {
                        // Deletion works on cart ids, while checkout below works on goods ids.
                        if (getGoodsCheckId().size() == 0) {
                            ToastUtils.show(context,"请选中商品！");
                        }else {
                            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context, R.style.add_dialog);
                            final View hintView = View.inflate(context, R.layout.dialog_common_message, null);
                            builder.setCancelable(true);// 调整是否可返回
                            builder.setView(hintView);// 设置布局
                            final Dialog dialog = builder.create();
                            dialog.show();
                            //初始化控件
                            TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
                            TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
                            TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
                            nickname.setText("是否删除选择商品");
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes before the request goes out. The ids are
                                    // read at confirm time, so they reflect the selection at that
                                    // moment.
                                    dialog.dismiss();
                                    List<Integer> idList = getGoodsCheckId();
                                    DeleteGoods(idList.toArray(new Integer[idList.size()]));
                                }
                            });
                        }
                    }else {
                        // Both lists come from the same in-order pass over data with the same
                        // isCheck filter, so index i in each refers to the same entry and the
                        // pairs line up. With nothing checked, the list stays empty and
                        // checkGoodsNumStatus does nothing.
                        List<Integer> idList = getGoodsIdCheckId();
                        List<Integer> numList = getChildCheckNum();
                        List<OrderGoodsModel> cartDatas = new ArrayList<OrderGoodsModel>();
                        if (idList.size() != 0) {
                            for (int i = 0;i<idList.size();i++) {
                                OrderGoodsModel model = new OrderGoodsModel();
                                model.goods_id = idList.get(i);
                                model.num = numList.get(i);
                                cartDatas.add(model);
                            }
                        }
                        checkGoodsNumStatus(cartDatas);
                    }
                }
            });

            PicUtils.loadEQAvatar(context, data.get(position).goods.cover, viewholder.mCover);
            viewholder.mName.setText(data.get(position).goods.name);

            // Without a type name the label is cleared, so a recycled holder does not keep its
            // earlier text.
            if (!ValidationUtils.isNullOrEmpty(data.get(position).goods.type_name)) {
                viewholder.mTypeName.setText("产品分类："+data.get(position).goods.type_name);
            } else {
                viewholder.mTypeName.setText("");
            }

            // The unit price shown is the entry's discount field, formatted by DecimalCheck;
            // calculateTotalPrice multiplies the same field by the count.
            viewholder.mPrice.setText("￥"+ ValidationUtils.DecimalCheck(String.valueOf(data.get(position).goods.discount)));
            viewholder.mNum.setText("x"+data.get(position).goods.num);

            // Tapping the row body opens the goods detail page for this entry's goods_id.
            viewholder.mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goods_id",data.get(position).goods.goods_id);
                    context.startActivity(intent);
                }
            });

        }

    }

    private void specialUpdate() {
        // notifyDataSetChanged is posted to the current thread's looper rather than called
        // directly. That way it runs after the checked-change callback that asked for it has
        // returned, and that callback can fire while rows are being bound.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        };
        handler.post(r);
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, CartModel data) {

    }


    /**
     * Its fields are filled in the constructor by ButterKnife.bind, which looks the views up by
     * the ids in the Bind annotations.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cart_layout)
        RelativeLayout mCartLayout;
        @Bind(R.id.child_select)
        CheckBox mChildSelect;
        @Bind(R.id.cover)
        RadiusImageview mCover;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.type_name)
        TextView mTypeName;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.subtract)
        TextView mSubtract;
        @Bind(R.id.operate_num)
        TextView mOperateNum;
        @Bind(R.id.add)
        TextView mAdd;
        @Bind(R.id.edit_num)
        LinearLayout mEditNum;
        @Bind(R.id.num)
        TextView mNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private void checkGoodsNumStatus(final List<OrderGoodsModel> goods) {
        // Nothing is sent for an empty list. On success, the same goods list, which already pairs
        // goods ids with counts, is turned into CarFoodsData and passed to the order preview with
        // is_car set to 1. A failure leaves the user on the cart.
        if (goods.size() != 0) {
            OrderNetManager.Instance.checkGoodsStatus(new CartAddRequest(goods), new CallBack<BaseResponse>(context) {
                @Override
                protected void onSuccess(BaseResponse result) {
                    CarFoodsData foodsData = CarFoodsdetail.getCarFoodsData(goods);
                    Intent intent = new Intent(context, OrderPreviewActivity.class);
                    intent.putExtra("is_car",1);
                    intent.putExtra("cart_list", foodsData);
                    context.startActivity(intent);
                }

                @Override
                protected void onFailure(int code) {

                }
            });
        }
    }

    public void setEditMode(boolean isEditMode) {
        isEdit = isEditMode;
        // With no entries no row is bound, so the zero-count label is set here. Otherwise
        // notifyDataSetChanged rebinds the rows, which then swap between stepper and count and
        // rewrite the label.
        if (data.size() == 0) {
            if (isEdit ){
                operate.setText("删除(0)");
            }else {
                operate.setText("结算(0)");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Cart ids of the checked entries, in list order; used for deletion.
     */
    public List<Integer> getGoodsCheckId() {
        List<Integer> ids = new ArrayList<Integer>();
        for (CartModel goods : data) {
            if (goods.isCheck) {
                ids.add(goods.cart_id);
            }
        }
        return ids;
    }

    /**
     * Goods ids of the checked entries, in the same order; used for checkout, and not the same as
     * the cart ids above.
     */
    public List<Integer> getGoodsIdCheckId() {
        List<Integer> ids = new ArrayList<Integer>();
        for (CartModel goods : data) {
            if (goods.isCheck) {
                ids.add(goods.goods.goods_id);
            }
        }
        return ids;
    }

    public int getGoodsCheckCount() {
        int count = 0;
        for (CartModel goods : data) {
            if (goods.isCheck) {
               ++count;
            }
        }
        return count;
    }

    /**
     * This and getChildCheckNum filter data the same way as the id getters, so all these lists are
     * index-aligned with one another.
     */
    public List<Double> getChildCheckPrice() {
        List<Double> prices = new ArrayList<Double>();
        for (CartModel goods : data) {
            if (goods.isCheck) {
                prices.add(goods.goods.discount);
            }
        }
        return prices;
    }

    public List<Integer> getChildCheckNum() {
        List<Integer> nums = new ArrayList<Integer>();
        for (CartModel goods : data) {
            if (goods.isCheck) {
                nums.add(goods.goods.num);
            }
        }
        return nums;
    }

    /**
     * Returns true for an empty list, since no entry fails the test.
     */
    public boolean getIsAllCheck() {
        boolean z;
        for (int i=0;i<data.size();i++) {
            if (data.get(i).isCheck != true){
                z = false;
                return z;
            }
        }
        z = true;
        return z;
    }

    /**
     * Sums price times count over the checked entries, pairing the two lists by index. Example:
     * checked entries at 12.5 x 2 and 3.0 x 1 give 25.0 + 3.0 = 28.0, which DecimalCheck formats
     * for the label. With nothing checked the sum stays 0.
     */
    public void calculateTotalPrice() {
        List<Double> priceList = getChildCheckPrice();
        List<Integer> NumList = getChildCheckNum();
        double sum = 0;
        double j;
        for (int i=0;i<priceList.size();i++) {
            j = priceList.get(i)*NumList.get(i);
            sum += j;
        }
        total_price.setText("总价：￥"+ ValidationUtils.DecimalCheck(String.valueOf(sum)));
    }

    private void DeleteGoods(Integer[] cart_ids) {
        // On success the checked count is read before the reload, so it still counts the entries
        // just deleted. When that count is exactly one, the labels are reset to zero at once, and
        // loadData then refreshes the list through the fragment.
        OrderNetManager.Instance.cartDelete(new CartDeleteRequest(cart_ids), new CallBack<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse result) {
                if (getGoodsCheckCount() == 1) {
                    total_price.setText("总价：￥0");
                    operate.setText("删除(0)");
                }
                fragment.loadData();
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    private void modifyGoods(final int cart_id,final int num) {
        // The loading indicator is hidden on both success and failure. Only success stores the
        // new count and redraws the rows.
        fragment.showLoading("正在修改");
        OrderNetManager.Instance.cartEdit(new CartEditRequest(cart_id,num), new CallBack<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse result) {
                fragment.hideLoading();
                // Every entry with the edited cart_id gets the new count. notifyDataSetChanged
                // then rebinds the rows, which updates the count text, the stepper value and the
                // total.
                for (CartModel goods : data) {
                    if (goods.cart_id == cart_id) {
                        goods.goods.num = num;
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            protected void onFailure(int code) {
                fragment.hideLoading();
            }
        });
    }

}
