/*
 * Shows one order preview as a RecyclerView list: first the ordered goods, then any gifts, both
 * read from the first response in data. getItemCount adds the two list sizes, and getItemViewType
 * splits positions at the goods count. onCreateViewHolder inflates the matching row layout, and
 * onBindViewHolder fills it, offsetting gift positions by the goods count. Tapping a row opens the
 * goods or gift detail screen with that item's goods_id. data must hold at least one response with
 * a non-null detail_list before any of these run.
 */
package com.lorrevel.remay.ui.shop;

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
import com.lorrevel.remay.net.model.response.OrderPreviewResponse;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

public class OrderPreviewAdapter extends BasePageListAdapter<OrderPreviewResponse> {
    public static final int TYPE_ORDER_GOODS = 0;
    public static final int TYPE_ORDER_GIFT = 1;

    public OrderPreviewAdapter(Context context, List<OrderPreviewResponse> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View item;
        // getItemViewType only yields these two values, so holder is set by one of the cases.
        switch (viewType) {
            case TYPE_ORDER_GOODS:
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_preview_goods, parent, false);
                holder = new orderGoodsViewHolder(item);
                break;
            case TYPE_ORDER_GIFT:
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_preview_gift, parent, false);
                holder = new orderGiftViewHolder(item);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof orderGoodsViewHolder) {
            final orderGoodsViewHolder goodsHolder = ((orderGoodsViewHolder) holder);
            // Each goods row reads entry position of detail_list in the first response; position
            // stays below its size because getItemViewType sends larger positions to gift rows.
            PicUtils.loadEQAvatar(context, data.get(0).detail_list.get(position).cover, goodsHolder.mCover);
            goodsHolder.mGoodsName.setText(data.get(0).detail_list.get(position).name);
            goodsHolder.mPurposeName.setText("产品分类：" + data.get(0).detail_list.get(position).type_name);
            goodsHolder.mGoodsNum.setText("x" + data.get(0).detail_list.get(position).num);
            // Shows the discount field, turned into text and passed through
            // ValidationUtils.DecimalCheck, after the currency sign.
            goodsHolder.mPrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).detail_list.get(position).discount)));
            goodsHolder.mGoodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the tap opens the item bound
                    // at that time, passing its goods_id as the goods_id extra.
                    context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("goods_id", data.get(0).detail_list.get(position).goods_id));
                }
            });
        }
        if (holder instanceof orderGiftViewHolder) {
            final orderGiftViewHolder giftHolder = ((orderGiftViewHolder) holder);
            // gift rows follow the goods rows
            final int pos = position - data.get(0).detail_list.size();
            // With three goods and two gifts, position 4 gives pos 1, the second gift.
            PicUtils.loadEQAvatar(context, data.get(0).gift_list.get(pos).cover, giftHolder.mCover);
            giftHolder.mGoodsName.setText(data.get(0).gift_list.get(pos).name);
            // INVISIBLE hides the quantity but keeps its space in the row layout.
            giftHolder.mGoodsNum.setVisibility(View.INVISIBLE);
            giftHolder.mGiftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gift's goods_id travels under the gift_id extra key.
                    context.startActivity(new Intent(context, GiftDetailActivity.class).putExtra("gift_id", data.get(0).gift_list.get(pos).goods_id));
                }
            });
        }
    }

    /**
     * Both base-class hooks stay empty; rows are inflated and filled by the overrides above
     * instead.
     */
    @Override
    public void setItemResourceId() {
    }

    @Override
    public void distributeData(ItemViewHolder holder, OrderPreviewResponse entity) {
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty gift_list adds no rows, so 3 goods and no gifts give 3, while 3 goods
        // and 2 gifts give 5.
        if (ValidationUtils.isNullOrEmpty(data.get(0).gift_list))
            count = data.get(0).detail_list.size();
        else count = data.get(0).detail_list.size() + data.get(0).gift_list.size();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Positions below the goods count are goods rows and the rest are gifts, matching the
        // order counted in getItemCount.
        if (position < data.get(0).detail_list.size())
            type = TYPE_ORDER_GOODS;
        else
            type = TYPE_ORDER_GIFT;
        return type;
    }

    class orderGoodsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover)
        ImageView mCover;
        @Bind(R.id.goods_name)
        TextView mGoodsName;
        @Bind(R.id.purpose_name)
        TextView mPurposeName;
        @Bind(R.id.goods_num)
        TextView mGoodsNum;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.goods_layout)
        LinearLayout mGoodsLayout;

        public orderGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of one gift row; it has no price view and uses gift_layout as its click
     * target instead of goods_layout.
     */
    class orderGiftViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover)
        ImageView mCover;
        @Bind(R.id.goods_name)
        TextView mGoodsName;
        @Bind(R.id.purpose_name)
        TextView mPurposeName;
        @Bind(R.id.goods_num)
        TextView mGoodsNum;
        @Bind(R.id.gift_layout)
        LinearLayout mGiftLayout;

        public orderGiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
