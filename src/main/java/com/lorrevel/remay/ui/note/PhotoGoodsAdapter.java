/*
 * Shows goods cover images picked for a note as a grid with one trailing add cell, like
 * PhotoAdapter, but chooses goods through NoteSearchActivity in goods mode (type 1) instead of the
 * photo picker. The add cell starts that search with request code 15 and a tapped cover with code
 * 16, storing the tapped index for getPosition. addPhotos appends one cover and resizes the
 * recycler, and ModifyPhotos replaces one. Removing a cover also removes the entry at the same
 * index in the fragment's goods list, so the two lists must stay aligned.
 */
package com.lorrevel.remay.ui.note;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class PhotoGoodsAdapter extends RecyclerView.Adapter<PhotoGoodsAdapter.PhotoViewHolder> {

    private ArrayList<String> photoPaths;
    private Context mContext;
    private LayoutInflater inflater;
    private RecyclerView recycler;
    int count;
    private NoteReleaseFragment fragment;
    private int position = 0;

    public PhotoGoodsAdapter(Context mContext, ArrayList<String> photoPaths,
                             final RecyclerView recycler, int count, NoteReleaseFragment fragment) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.recycler = recycler;
        this.count = count;
        this.fragment = fragment;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_pic, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        // The cell one past the last cover is the add cell, hidden once count covers are present.
        if (position == photoPaths.size()) {
            holder.mClose.setVisibility(View.INVISIBLE);
            if (photoPaths.size() >= count) {
                holder.ivPhoto.setVisibility(View.GONE);
            } else {
                holder.ivPhoto.setVisibility(View.VISIBLE);
                holder.ivPhoto.setImageResource(R.mipmap.ic_comment_add);
                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NoteSearchActivity.class);
                        intent.putExtra("type", 1);
                        fragment.startActivityForResult(intent, 15);
                    }
                });
            }
        } else {
            holder.mClose.setVisibility(View.VISIBLE);
            // Covers are always loaded through PicUtils; unlike PhotoAdapter, there is no branch
            // for local files.
            PicUtils.loadEQAvatar(mContext, photoPaths.get(position), holder.ivPhoto);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setPosition(position);
                    Intent intent = new Intent(mContext, NoteSearchActivity.class);
                    intent.putExtra("type", 1);
                    fragment.startActivityForResult(intent, 16);

                }
            });
            holder.mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both removals use the index captured at bind time, and notifyDataSetChanged
                    // rebinds every cell so those indexes stay in step with both lists.
                    photoPaths.remove(position);
                    // The goods id sits at the same position as its cover.
                    fragment.goods.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same cell count as PhotoAdapter: the covers plus an add cell, capped at 8, so 5
        // covers give 6 cells.
        return photoPaths.size() < 8 ? photoPaths.size() + 1 : 8;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private ImageView mClose;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            mClose = (ImageView) itemView.findViewById(R.id.close);
        }
    }

    public void addPhotos(String photos) {
        // An equal cover is dropped before appending, so picking the same goods again moves it to
        // the end instead of duplicating it.
        if (photoPaths.size() > 0) {
            Iterator<String> iter = photoPaths.iterator();
            while (iter.hasNext()) {
                String photoPath = iter.next();
                if (photoPath.equals(photos)) {
                    iter.remove();
                }
            }
        }
        if (photoPaths.size() <= 8) {
            photoPaths.add(photos);
        }
        // The minimum height grows with the cover count: up to 4 covers get 70dp, 5 to 8 get
        // 140dp, and 9 or more leave the height unchanged.
        if (photoPaths.size() < 5) {
            recycler.setMinimumHeight(DensityUtil.dp2Px(70));

        } else if (photoPaths.size() < 9) {
            recycler.setMinimumHeight(DensityUtil.dp2Px(140));

        }
        notifyDataSetChanged();
    }

    public void ModifyPhotos(String photos, int position) {
        // A cover already in the list leaves the slot unchanged; otherwise the new cover
        // overwrites the entry at position.
        if (!photoPaths.contains(photos)) {
            photoPaths.remove(position);
            photoPaths.add(position, photos);


        }
        notifyDataSetChanged();

    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getPhotos() {
        return photoPaths;
    }

    private void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
