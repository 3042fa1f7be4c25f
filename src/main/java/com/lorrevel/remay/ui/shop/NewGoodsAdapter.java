/*
 * Shows one NewGoodsResponse as a mixed grid: its board_list entries come first as square tiles,
 * followed by its goods_list entries as product cards. Only the first element of the data list is
 * read. A position below board_list.size() selects a board; any later position, minus that size,
 * indexes goods_list. getItemViewType picks the layout, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it and attaches a click that opens either the board list or the goods
 * detail screen. The fragment's span lookup relies on TYPE_NEWS being 0 to give board tiles one of
 * three columns.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.model.response.NewGoodsResponse;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.Common;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ValidationUtils;

import java.util.List;

public class NewGoodsAdapter extends BasePageListAdapter<NewGoodsResponse> {

    public static final int TYPE_NEWS = 0;
    public static final int TYPE_GOAL = 1;
    /**
     * Side length in pixels of each square board cover: the screen width minus 10dp, split three
     * ways with integer division. For example, with sWidth 1080 and dip2px returning 30, (1080 -
     * 30) / 3 = 350.
     */
    private final int widths;

    public NewGoodsAdapter(Context context, List<NewGoodsResponse> data) {
        super(context, data);
        widths = (RMApp.sWidth - DensityUtil.dip2px(context, 10)) / 3;
    }

    /**
     * Inflates the tile layout for TYPE_NEWS and the goods card layout for TYPE_GOAL. Each holder
     * binds its own fields in its constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType) {
            case TYPE_NEWS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_effect, parent, false);
                vh = new NewGoodsViewHolder(view);
                break;
            case TYPE_GOAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal_detail, parent, false);
                vh = new GoalGoodsViewHolder(view);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewGoodsViewHolder) {
            NewGoodsViewHolder viewHolder = ((NewGoodsViewHolder) holder);
            // Forces the cover to a widths-by-widths square so that three tiles fill one row,
            // whatever the size of the loaded image.
            viewHolder.mCover.setLayoutParams(new LinearLayout.LayoutParams(widths, widths));
            PicUtils.loadRatioImages(context, data.get(0).board_list.get(position).cover, viewHolder.mCover, 1);
            viewHolder.mName.setText(data.get(0).board_list.get(position).name);
            // Copied to a final local so the anonymous listener can capture it. The listener reads
            // the board again when clicked, so it uses whatever data holds at that moment.
            final int pos = position;

            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BoardListActivity.class);
                    intent.putExtra("title", data.get(0).board_list.get(pos).name);
                    intent.putExtra("board_id", data.get(0).board_list.get(pos).id);
                    context.startActivity(intent);
                }
            });
        }
        if (holder instanceof GoalGoodsViewHolder) {
            GoalGoodsViewHolder viewHolder = ((GoalGoodsViewHolder) holder);
            // Goods follow the boards, so the goods index is the position minus the board count.
            // For example, with 4 boards, position 6 shows goods_list entry 2.
            final int index = position - data.get(0).board_list.size();
            PicUtils.loadRatioImages(context, data.get(0).goods_list.get(index).cover, viewHolder.mNewImage, 0.5);
            PicUtils.loadEQAvatar(context, data.get(0).goods_list.get(index).country_icon, viewHolder.mIconSquare);
            PicUtils.loadRatioImages(context, data.get(0).goods_list.get(index).face_icon, viewHolder.mIconCircle, 1);
            viewHolder.mGoodName.setText(data.get(0).goods_list.get(index).name);
            viewHolder.mGoodContent.setText(data.get(0).goods_list.get(index).substr);
            // Both prices are passed as strings through DecimalCheck and prefixed with ￥. The
            // original price is then struck through so it reads as the amount before the discount.
            viewHolder.mCurrentPrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).goods_list.get(index).discount)));
            viewHolder.mPrimePrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).goods_list.get(index).price)));
            Common.addStrike(viewHolder.mPrimePrice);

            // The listener captures index and looks up goods_id only at click time.
            viewHolder.mGoalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", data.get(0).goods_list.get(index).goods_id);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Left empty; this adapter inflates and fills its own holders in onCreateViewHolder and
     * onBindViewHolder.
     */
    @Override
    public void setItemResourceId() {

    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, NewGoodsResponse data) {

    }

    /**
     * Returns zero when there is no response; otherwise it returns boards plus goods. For example,
     * 3 boards and 0 goods give 3, 0 boards and 5 goods give 5, and 3 boards and 5 goods give 8.
     */
    @Override
    public int getItemCount() {
        return data == null || data.size() == 0 ? 0 :
                data.get(0).board_list.size() == 0 && data.get(0).goods_list.size() == 0 ? 0 :
                        data.get(0).board_list.size() == 0 && data.get(0).goods_list.size() != 0 ? data.get(0).goods_list.size() :
                                data.get(0).board_list.size() != 0 && data.get(0).goods_list.size() == 0 ? data.get(0).board_list.size() :
                                        data.get(0).board_list.size() + data.get(0).goods_list.size();
    }

    /**
     * Reads data.get(0) without the null check that getItemCount has, so it relies on being called
     * only for positions below a non-zero count. For example, with 4 boards, positions 0 to 3 are
     * TYPE_NEWS and 4 onward are TYPE_GOAL.
     */
    @Override
    public int getItemViewType(int position) {
        return position < data.get(0).board_list.size() ? TYPE_NEWS : TYPE_GOAL;
    }

    class NewGoodsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover)
        ImageView mCover;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.layout)
        LinearLayout mLayout;

        public NewGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a goods card: cover image, two icons, name, summary text, discounted and original
     * price, and the clickable container.
     */
    class GoalGoodsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.new_image)
        ImageView mNewImage;
        @Bind(R.id.icon_square)
        ImageView mIconSquare;
        @Bind(R.id.good_name)
        TextView mGoodName;
        @Bind(R.id.icon_circle)
        ImageView mIconCircle;
        @Bind(R.id.good_content)
        TextView mGoodContent;
        @Bind(R.id.current_price)
        TextView mCurrentPrice;
        @Bind(R.id.prime_price)
        TextView mPrimePrice;
        @Bind(R.id.goal_layout)
        RelativeLayout mGoalLayout;

        public GoalGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
