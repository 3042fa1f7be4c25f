/*
 * Lists the items of an order, each with a comment box and up to three photo slots. Per-row input
 * lives in two lists indexed by adapter position, describeList for text and photos for Uris.
 * setPhotosNull and setDescribeNull must both run before rows are bound, because binding reads
 * describeList.get(position). Tapping a slot records the row and slot and starts a gallery pick
 * through OrderCommentActivity. The public getters and replaceImage let the picked Uri be stored
 * in that slot, after which all rows are rebound from the lists.
 */
package com.lorrevel.remay.ui.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.DescribeModel;
import com.lorrevel.remay.net.model.response.UrisModel;
import com.lorrevel.remay.net.model.transmit.Foodsdetail;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.RadiusImageview;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentAdapter extends BasePageListAdapter<Foodsdetail> {

    /**
     * Row of the most recently tapped photo slot, read back through getPosition.
     */
    private int position = 0;
    private boolean isSetImage = false;
    private UrisModel model;
    public List<DescribeModel> describeList = new ArrayList<>();
    /**
     * Same list reference as the adapter data; its size sets how many entries the two per-row
     * lists receive.
     */
    private List<Foodsdetail> list;
    public List<UrisModel> photos = new ArrayList<>();
    /**
     * Slot of the most recently tapped photo, from 0 to 2, read back through getItemPosition.
     */
    private int index;

    public OrderCommentAdapter(Context context, List<Foodsdetail> data) {
        super(context, data);
        list = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated here directly from item_order_comment, so the base class's item
        // resource and distributeData hooks are left empty below.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_comment, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Slots 2 and 3 are hidden again and every slot shows the add icon again on every bind,
        // so a recycled row does not keep another row's visibility or picked photos.
        viewHolder.mImage2.setVisibility(View.INVISIBLE);
        viewHolder.mImage3.setVisibility(View.INVISIBLE);
        for (ImageView image : new ImageView[]{viewHolder.mImage1, viewHolder.mImage2, viewHolder.mImage3}) {
            Picasso.with(context).cancelRequest(image);
            image.setImageResource(R.mipmap.ic_comment_add);
        }

        // A filled slot reveals the next one. For example, a row with only uri1 set shows that
        // photo in image1, shows image2 with the add icon, and keeps image3 hidden. Slot 3 becomes
        // visible when slot 2 or slot 3 is filled.
        if (!ValidationUtils.isNullOrEmpty(photos)) {
            if (position < photos.size()) {
                // Uri.EMPTY marks an empty slot; setPhotosNull puts it in every slot to start.
                if (photos.get(position).uri1 != Uri.EMPTY) {
                    viewHolder.mImage2.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(photos.get(position).uri1).into(viewHolder.mImage1);
                }

                if (photos.get(position).uri2 != Uri.EMPTY) {
                    viewHolder.mImage3.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(photos.get(position).uri2).into(viewHolder.mImage2);
                }

                if (photos.get(position).uri3 != Uri.EMPTY) {
                    viewHolder.mImage3.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(photos.get(position).uri3).into(viewHolder.mImage3);
                }
            }
        }

        PicUtils.loadEQAvatar(context, data.get(position).cover, viewHolder.mCover);
        if (!ValidationUtils.isNullOrEmpty(data.get(position).name)) {
            viewHolder.mName.setText(data.get(position).name);
        } else {
            viewHolder.mName.setText("");
        }
        if (!ValidationUtils.isNullOrEmpty(data.get(position).purpose_name)) {
            viewHolder.mTypeName.setText("产品分类：" + data.get(position).purpose_name);
        } else {
            viewHolder.mTypeName.setText("");
        }

        viewHolder.mImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next slot is shown at once, before any photo is picked. The next rebind
                // recomputes visibility from photos, so it disappears again if no photo was
                // stored.
                if (!viewHolder.mImage2.isShown()) {
                    viewHolder.mImage2.setVisibility(View.VISIBLE);
                }
                // position is the value captured at bind time and is the row index later used by
                // replaceImage.
                setPosition(position);
                setItemPosition(0);
                selectPics();

            }
        });

        viewHolder.mImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!viewHolder.mImage3.isShown()) {
                    viewHolder.mImage3.setVisibility(View.VISIBLE);
                }
                setPosition(position);
                setItemPosition(1);
                selectPics();
            }
        });

        viewHolder.mImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPosition(position);
                setItemPosition(2);
                selectPics();
            }
        });

        // The previous watcher is taken off before setText; otherwise setting this row's text
        // would fire the old watcher and write it into the entry of the row this view last showed.
        if (viewHolder.mComment.getTag() instanceof TextWatcher) {
            viewHolder.mComment.removeTextChangedListener((TextWatcher) viewHolder.mComment.getTag());
        }
        // A recycled row shows this row's comment, not the one typed into its previous row.
        viewHolder.mComment.setText(describeList.get(position).describe);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than 300 characters is not stored; a toast is shown instead. The
                // list keeps the last accepted value: typing a 301st character leaves the
                // 300-character text in describeList while the box shows 301.
                if (s.toString().length() > 300) {
                    ToastUtils.show(context, "评论长度不超过300字");
                } else {
                    replaceDescribe(position, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.mComment.addTextChangedListener(watcher);
        viewHolder.mComment.setTag(watcher);

    }

    private void replaceDescribe(int position, String describe) {
        describeList.get(position).describe = describe;
    }

    /**
     * itemPos 0, 1 and 2 fill slots 1 to 3; any other value stores nothing but still rebinds every
     * row.
     */
    public void replaceImage(int position, int itemPos, Uri uri) {
        switch (itemPos) {
            case 0:
                photos.get(position).uri1 = uri;
                break;
            case 1:
                photos.get(position).uri2 = uri;
                break;
            case 2:
                photos.get(position).uri3 = uri;
                break;

        }
        notifyDataSetChanged();
    }

    /**
     * Appends one entry per item with all three slots set to Uri.EMPTY, without clearing earlier
     * entries, so a second call would add a second set.
     */
    public void setPhotosNull() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                UrisModel model = new UrisModel();
                model.uri1 = Uri.EMPTY;
                model.uri2 = Uri.EMPTY;
                model.uri3 = Uri.EMPTY;
                photos.add(model);
            }
        }
    }

    /**
     * Appends one empty comment per item, giving onBindViewHolder an entry at every position; like
     * setPhotosNull, it does not clear earlier entries.
     */
    public void setDescribeNull() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DescribeModel model = new DescribeModel();
                model.describe = "";
                describeList.add(model);
            }
        }
    }

    @Override
    public void setItemResourceId() {
    }

    @Override
    public void distributeData(ItemViewHolder holder, Foodsdetail data) {
    }

    /**
     * The context must be an OrderCommentActivity; the pick result returns to it with request code
     * 2.
     */
    private void selectPics() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((OrderCommentActivity) context).startActivityForResult(intent, 2);
    }

    private void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    private void setItemPosition(int index) {
        this.index = index;
    }

    public int getItemPosition() {
        return index;
    }

    /**
     * Holds one row's views; the constructor binds them through the companion ViewBinder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cover)
        RadiusImageview mCover;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.type_name)
        TextView mTypeName;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.comment)
        EditText mComment;
        @Bind(R.id.image1)
        ImageView mImage1;
        @Bind(R.id.image2)
        ImageView mImage2;
        @Bind(R.id.image3)
        ImageView mImage3;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
