/*
 * Grid adapter for picking photos. Each stored file path shows as a thumbnail with a close button,
 * and an add tile follows while there is room. Tapping the add tile or a thumbnail opens the photo
 * picker for one photo through the owning fragment: code 15 adds a photo, 16 replaces one. A
 * thumbnail tap first records its index, so getPosition names the slot to replace. addPhotos and
 * ModifyPhotos edit the shared path list and refresh the whole grid.
 */
package com.lorrevel.remay.ui.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.note.PhotoAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class AfterMarketAdapter extends RecyclerView.Adapter<AfterMarketAdapter.PhotoViewHolder> {
    /**
     * The caller's own list is stored, so the caller and the adapter change the same list.
     */
    public ArrayList<String> photoPaths;
    private Context mContext;
    private RecyclerView recycler;
    private LayoutInflater inflater;
    /**
     * Photo limit above which the add tile is hidden; getItemCount also caps the grid at 8 cells.
     */
    int count;
    private AfterMarketFragment fragment;
    /**
     * Index of the thumbnail last tapped for replacement; 0 until one is tapped.
     */
    private int position=0;


    public AfterMarketAdapter(Context mContext, ArrayList<String> photoPaths, RecyclerView recyclerView, int count, AfterMarketFragment fragment) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.recycler = recyclerView;
        this.count = count;
        this.fragment = fragment;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_pic, parent, false);
        PhotoViewHolder vh = new PhotoViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // The cell just after the last photo is the add tile, which has no photo and no close
        // button.
        if (position == photoPaths.size()) {
            holder.mClose.setVisibility(View.INVISIBLE);
            // With count 3 and three photos the cell still exists but shows nothing, because the
            // image is GONE.
            if (photoPaths.size() >= count) {
                holder.ivPhoto.setVisibility(View.GONE);
            } else {
                holder.ivPhoto.setVisibility(View.VISIBLE  );
                holder.ivPhoto.setImageResource(R.mipmap.ic_comment_add);
                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                        intent.setPhotoCount(1);
                        intent.setShowCamera(true);
                        // The picker result arrives in the fragment's onActivityResult under code
                        // 15.
                        fragment.startActivityForResult(intent, 15);
                    }
                });
            }
        } else {
            holder.mClose.setVisibility(View.VISIBLE);

            // The file is decoded on every bind, downsampled to about the screen width.
            Bitmap bm = PhotoAdapter.decodeSampled(mContext, photoPaths.get(position));
            holder.ivPhoto.setImageBitmap(bm);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is stored before the picker opens, so the code 16 result can find
                    // the slot to replace through getPosition.
                    setPosition(position);
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setPhotoCount(1);
                    intent.setShowCamera(true);
                    fragment.startActivityForResult(intent, 16);
                }
            });
            holder.mClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                        // Uses the index from bind time. notifyDataSetChanged rebinds every cell,
                        // so the next close sees fresh indices.
                        photoPaths.remove(position);
                        AfterMarketAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Photos plus one add cell, up to 8: three photos give 4 cells, while eight or more give 8
        // cells and no add tile.
        return photoPaths.size() < 8 ? photoPaths.size() + 1 : 8;
    }

    public void addPhotos(List<String> photos) {
        // Drops stored paths that are in the new batch, then appends the batch, so a repeat moves
        // to the end: [a,b] plus [b,c] gives [a,b,c].
        Iterator<String> iter = photoPaths.iterator();
        while (iter.hasNext()) {
            String b = iter.next();
            for (String photo : photos) {
                if (b.equals(photo)) {
                    iter.remove();
                }
            }
        }
        if (photoPaths.size() <= 8) {
            photoPaths.addAll(photos);
        }
        notifyDataSetChanged();
    }

    public void ModifyPhotos(List<String> photos, int position) {
        for (String photo : photos) {
            if (!photoPaths.contains(photo)) {
                // Replaces the entry at the given index, which must exist in the list; a photo
                // already in the list leaves it unchanged.
                photoPaths.remove(position);
                photoPaths.add(position, photo);
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getPhotos() {
        // Returns the live list rather than a copy, so changes made through it need a notify call
        // before the grid shows them.
        return photoPaths;
    }

    private void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private ImageView mClose;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById((R.id.iv_photo));
            mClose = (ImageView) itemView.findViewById(R.id.close);
        }
    }
}
