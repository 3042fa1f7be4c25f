/*
 * Flattens a list of EffectListModel groups into one RecyclerView sequence in which each group
 * contributes a title row with its name, followed by one content row per entry of its child_list.
 * calculatePreTotalCount rebuilds the title positions from data on every call; getItemViewType and
 * onBindViewHolder map positions through it, and getItemCount sums the same sizes, so they agree
 * only while data and the child lists stay unchanged between calls. Content rows show the child's
 * icon and name, and a tap opens GoodsListActivity for that child's purpose_id.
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
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.model.response.EffectListModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;

import java.util.ArrayList;
import java.util.List;

public class AllSortEffectAdapter extends BasePageListAdapter<EffectListModel> {
    //分类标题
    public static final int TYPE_TITLE = 0;
    //分类内容
    public static final int TYPE_CONTENT = 1;
    private int width;

    public AllSortEffectAdapter(Context context, List<EffectListModel> data) {
        super(context, data);
        // Square cover size in pixels, computed once: if RMApp.sWidth is 1080 and 16dp converts to
        // 48 px, width is (1080 − 48) / 4 = 258.
        width = (RMApp.sWidth - DensityUtil.dip2px(context, 16)) / 4;
    }

    @Override
    public void setItemResourceId() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns only TYPE_TITLE or TYPE_CONTENT, so one of these two cases
        // always runs; any other value would leave holder null.
        switch (viewType) {
            case TYPE_TITLE: {
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_effect_title, parent, false);
                holder = new TitleViewHolder(titleView);
            }
            break;
            case TYPE_CONTENT:
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_effect, parent, false);
                holder = new ContentViewHolder(contentView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = ((TitleViewHolder) holder);
            // Title rows sit exactly at the values in this list, so the index of position in it is
            // the group index: groups of 3 and 2 children give [0, 4, 7], and position 4 binds
            // data.get(1).name. The last entry equals getItemCount, so it never matches a real
            // row.
            List<Integer> titleIndexs = calculatePreTotalCount();
            int pos = titleIndexs.indexOf(position);
            if (pos != -1) {
                EffectListModel effectModel = data.get(pos);
                viewHolder.mTitle.setText(effectModel.name);
            }
        }

        if (holder instanceof ContentViewHolder) {
            final ContentViewHolder viewHolder = (ContentViewHolder) holder;
            // Each bind replaces the cover's layout params with a width-by-width square.
            viewHolder.mCover.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            // The loop picks the group whose title comes before position and whose next title
            // comes after it; with [0, 4, 7], position 5 satisfies 4 < 5 < 7 and gives index 1.
            // The trailing list entry is what lets the last group pass this range test.
            List<Integer> titleIndexs = calculatePreTotalCount();
            int index = 0;
            for (int i = 0; i < titleIndexs.size() - 1; i++) {
                if (titleIndexs.get(i) < position && position < titleIndexs.get(i + 1)) {
                    index = i;
                }
            }
            if (index != -1) {
                // The child offset is position minus the group's title position minus one:
                // position 5 in group 1 gives 5 − 4 − 1 = 0, the first child of the second group.
                if (position - titleIndexs.get(index) > 0) {
                    EffectListModel.ChildListBean bean = data.get(index).child_list.get(position - titleIndexs.get(index) - 1);
                    viewHolder.mName.setText(bean.purpose_name);
                    PicUtils.loadEQAvatar(context, data.get(index).child_list.get(position - titleIndexs.get(index) - 1).purpose_icon, viewHolder.mCover);
                    // purpose_id is copied into a final local so the listener captures this bind's
                    // value; a recycled holder gets a fresh listener on its next bind.
                    final int purpose_id = data.get(index).child_list.get(position - titleIndexs.get(index) - 1).purpose_id;
                    viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GoodsListActivity.class);
                            // GoodsListActivity receives type fixed at 1 and type_id set to the
                            // tapped child's purpose_id.
                            intent.putExtra("type", 1);
                            intent.putExtra("type_id", purpose_id);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // This branch runs when position is not past its group's title, and reads the
                    // child at position − 1 of that group.
                    EffectListModel bean = data.get(index);
                    EffectListModel.ChildListBean childListBean = bean.child_list.get(position - 1);
                    viewHolder.mName.setText(childListBean.purpose_name);
                    PicUtils.loadEQAvatar(context, data.get(index).child_list.get(position - 1).purpose_icon, viewHolder.mCover);
                    final int purpose_id = data.get(index).child_list.get(position - 1).purpose_id;
                    viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GoodsListActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("type_id", purpose_id);
                            context.startActivity(intent);
                        }
                    });
                }

            }
        }

    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, EffectListModel data) {

    }

    @Override
    public int getItemCount() {
        int count;
        // With no groups the count is 0; otherwise it is all children plus one title per group,
        // for example 3 + 2 children across two groups gives 5 + 2 = 7.
        if (data.size() == 0) {
            count = 0;
        } else {
            int allItemCount = 0;
            for (int groupIndex = 0; groupIndex < data.size(); groupIndex++) {
                int itemCount = data.get(groupIndex).child_list.size();
                allItemCount += itemCount;
            }
            count = allItemCount + data.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The title list is rebuilt on every call, so each lookup walks all groups again.
        List<Integer> titleIndexs = calculatePreTotalCount();
        if (titleIndexs.contains(position)) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * 计算当前type应排的位置
     */
    private List<Integer> calculatePreTotalCount() {
        // Produces one entry per group holding its title position, each step adding that group's
        // child count plus one for its title, and then a trailing entry equal to the total row
        // count; empty data yields just [0].
        List<Integer> titleIndexs = new ArrayList<>();
        int preTotalCount = 0;
        for (int i = 0; i < data.size() + 1; i++) {
            titleIndexs.add(preTotalCount);
            if (i < data.size()) {
                int allItemCount = data.get(i).child_list.size();
                preTotalCount += allItemCount + 1;
            }
        }
        return titleIndexs;
    }

    /**
     * Title row holder; its constructor binds mTitle through the matching ViewBinder.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content row holder; the constructor binds cover, name and the container that
     * onBindViewHolder gives a click listener.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover)
        ImageView mCover;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.container)
        LinearLayout mContainer;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
