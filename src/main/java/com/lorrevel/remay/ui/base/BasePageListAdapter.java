package com.lorrevel.remay.ui.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevel.remay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for paged lists. A subclass names its row layout in setItemResourceId and fills a
 * row in distributeData. Below the rows a footer shows the loading state:
 * 0 none (idle, or no more pages), 1 loading, 2 more pages can be loaded.
 * State 2 (or setReadyToLoadNext(true)) lets RecyclerLoadNextListener ask for the next page.
 * A subclass that builds its own rows (it overrides onCreateViewHolder and leaves itemResourceId
 * at 0) gets exactly its own rows and no footer.
 */
public abstract class BasePageListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of the footer; a layout id, so it cannot clash with a subclass's small types. */
    private static final int TYPE_FOOTER = R.layout.base_list_footer;
    private static final int TYPE_ITEM = 0;

    protected Context context;
    /** Never null: a null list from the caller becomes an empty one. */
    protected List<T> data;
    /** Row layout, set by setItemResourceId; 0 when the subclass builds its own rows. */
    protected int itemResourceId;

    private int loadingState = 0;
    private boolean readyToLoadNext = false;
    private OnItemClickListener onItemClickListener;

    public BasePageListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = (data == null) ? new ArrayList<T>() : data;
        setItemResourceId();
    }

    /**
     * Assigns itemResourceId, the layout of one row.
     */
    public abstract void setItemResourceId();

    /**
     * Fills one row with its item.
     */
    public abstract void distributeData(ItemViewHolder viewHolder, T data);

    private boolean hasFooter() {
        return itemResourceId != 0 && loadingState != 0;
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return (hasFooter() && position == data.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.base_list_footer, parent, false));
        }
        View view = inflater.inflate(itemResourceId, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION && position < data.size()) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadingState);
        } else {
            distributeData((ItemViewHolder) holder, data.get(position));
        }
    }

    /**
     * In a grid the footer spans the whole row. This applies to layout managers set before the
     * adapter.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (itemResourceId != 0 && manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup rowLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : rowLookup.getSpanSize(position);
                }
            });
        }
    }

    /**
     * 0 no footer, 1 loading, 2 more can be loaded (also makes the list ready to load next).
     */
    public void setLoadingState(int state) {
        readyToLoadNext = (state == 2);
        if (loadingState == state) {
            return;
        }
        boolean footerBefore = hasFooter();
        loadingState = state;
        if (footerBefore || hasFooter()) {
            notifyDataSetChanged();
        }
    }

    public void setReadyToLoadNext(boolean readyToLoadNext) {
        this.readyToLoadNext = readyToLoadNext;
    }

    /**
     * Read by RecyclerLoadNextListener before it asks for the next page.
     */
    public boolean isReadyToLoadNext() {
        return readyToLoadNext;
    }

    /**
     * Shows exactly these items; null shows none.
     */
    public void replaceItems(List<T> items) {
        if (items != data) {
            data.clear();
            if (items != null) {
                data.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page; null or empty adds nothing.
     */
    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * The shown items; positions match those passed to OnItemClickListener.
     */
    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * A row of the subclass's layout. getView finds a child by id once and then reuses it.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final View progress;
        private final TextView text;

        FooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.base_footer_progress);
            text = (TextView) itemView.findViewById(R.id.base_footer_text);
        }

        void bind(int state) {
            boolean loading = (state == 1);
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            text.setText(loading ? R.string.base_footer_loading : R.string.base_footer_more);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
