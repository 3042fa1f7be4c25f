/*
 * Feeds a ListView with brand rows, each showing a name, a round icon and, on the first row of
 * each group, a header with the group's sort letters. Rows are recycled through a ViewHolder kept
 * in the view's tag. A header shows when the row's position equals the first position whose sort
 * letters start with the same character, so the list must already be ordered with equal first
 * characters adjacent. Tapping a row opens GoodsListActivity for that brand.
 */
package com.lorrevel.remay.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.BrandModel;
import com.lorrevel.remay.util.PicUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//全部品牌适配器
public class AllSortGoodsAdapter extends BaseAdapter {

    List<BrandModel> brands;
    Context context;

    public AllSortGoodsAdapter(Context context, List<BrandModel> brands) {
        this.brands = brands;
        this.context = context;
    }

    public int getCount() {
        // A null list counts as empty here, but getItem and getView still index brands directly.
        return this.brands == null ? 0 : brands.size();
    }

    public Object getItem(int position) {
        return brands.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only when no recycled row is given; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_goods, null);
            holder = new ViewHolder();
            holder.goods_layout = (RelativeLayout) convertView.findViewById(R.id.goods_layout);
            holder.name = (TextView) convertView.findViewById(R.id.brand_name);
            holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
            holder.icon = (CircleImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BrandModel brand = brands.get(position);
        if (brand.getName() != null) {
            holder.name.setText(brand.getName());
        }
        if (brand.getIcon() != null) {
            PicUtils.loadEQAvatar(context, brand.getIcon(), holder.icon);
        }
        holder.goods_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // brand is final, so the listener captures this row's model. The listener is set
                // again on every bind, so a recycled row opens the brand it now shows.
                Intent intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("hide_type", true);
                intent.putExtra("type_id", brand.getBrand_id());
                context.startActivity(intent);
            }
        });
        // Example: for sort letters [A, A, B], position 1 gets section 'A', but the first 'A' is
        // at 0, so its header is hidden; position 2 is the first 'B' and shows "B". Each call
        // scans from the top, so the cost grows with the list length.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(brand.getSortLetters());
        } else {
            holder.alpha.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    private int getSectionForPosition(int position) {
        // Returns the raw first character as an int. Sort letters must be non-null and non-empty,
        // or this throws.
        return brands.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类首字母的Char值获取其第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = brands.get(i).getSortLetters();
            // Compares the upper-cased first character, so a letter passed in from the index bar
            // matches rows regardless of case.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (section == firstChar) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView name;
        TextView alpha;
        CircleImageView icon;
        RelativeLayout goods_layout;
    }
}
