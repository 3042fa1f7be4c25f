/*
 * Shows the note's chosen photos as a grid of cells followed by one add cell, and edits that list
 * in place. Both the add cell and each photo cell open the photo picker through the owning
 * NoteReleaseFragment, with request codes 1 and 18. The index of a tapped photo is kept for
 * getPosition; ModifyPhotos replaces the entry at a given index, and addPhotos appends new picks.
 * Local files are downscaled by decodeSampled, while http and https paths go to PicUtils.
 */
package com.lorrevel.remay.ui.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.util.PicUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    /**
     * This is the list passed in, not a copy, and getPhotos returns the same list, so edits made
     * anywhere appear here.
     */
    public ArrayList<String> photoPaths;
    private Context mContext;
    private LayoutInflater inflater;
    private RecyclerView recycler;
    /**
     * Photo limit set by the caller; once the list reaches it, the add cell is hidden.
     */
    int count;
    private NoteReleaseFragment fragment;
    private int position = 0;

    public PhotoAdapter(Context mContext, ArrayList<String> photoPaths,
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
        // The index one past the last photo is the add cell. For example, with count 6 and 6
        // photos there are 7 cells, and the seventh stays hidden.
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
                        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                        intent.setPhotoCount(1);
                        intent.setShowCamera(true);
                        fragment.startActivityForResult(intent, 1);
                    }
                });
            }
        } else {
            holder.mClose.setVisibility(View.VISIBLE);
            Bitmap bm;
            if (photoPaths.get(position).startsWith("http://")
                    || photoPaths.get(position).startsWith("https://")) {
                PicUtils.loadEQAvatar(mContext, photoPaths.get(position), holder.ivPhoto);
            } else {
                bm = decodeSampled(mContext, photoPaths.get(position));
                holder.ivPhoto.setImageBitmap(bm);
            }
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the tapped index so getPosition can report it after the picker
                    // returns.
                    setPosition(position);
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setPhotoCount(1);
                    intent.setShowCamera(true);
                    fragment.startActivityForResult(intent, 18);
                }
            });
            holder.mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured at bind time. notifyDataSetChanged rebinds
                    // every cell, so after each removal the captured indexes match the list again.
                    photoPaths.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one cell for adding, capped at 8 cells: 3 photos give 4 cells, and 8 or more photos
        // give 8 cells with no add cell.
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

    public void addPhotos(List<String> photos) {
        // Paths already present are removed first, so a photo picked again moves to the end
        // instead of appearing twice. For example, [a, b] plus [b, c] becomes [a] and then [a, b,
        // c].
        if (photoPaths.size() > 0) {
            Iterator<String> iter = photoPaths.iterator();
            while (iter.hasNext()) {
                String photoPath = iter.next();
                for (String photo : photos) {
                    if (photoPath.equals(photo)) {
                        iter.remove();
                    }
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
            // A photo already in the list leaves the slot unchanged; each new one overwrites the
            // entry at position.
            if (!photoPaths.contains(photo)) {
                photoPaths.remove(position);
                photoPaths.add(position, photo);

            }
        }
        notifyDataSetChanged();

    }

    public ArrayList<String> getPhotos() {
        return photoPaths;
    }

    private void setPosition(int position) {
        this.position = position;
    }

    /**
     * Decodes a local image file at a size reduced to fit the screen width. The first pass reads
     * only the dimensions. The sample size then doubles while both halved sides stay at least that
     * width. For example, a 4000x3000 image on a 1080-pixel-wide screen gives sample 2, because
     * 2000 and 1500 pass and then 1000 fails, so about 2000x1500 is decoded. If the bounds cannot
     * be read, the loop does not run and sample stays 1.
     */
    public static Bitmap decodeSampled(Context context, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int target = context.getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= target && opts.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        opts.inSampleSize = sample;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    public int getPosition() {
        return position;
    }
}
