package com.lorrevel.remay.view.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lorrevel.remay.ui.base.BasePageListAdapter;

/**
 * Asks for the next page when the list's last item comes into view while its BasePageListAdapter
 * is ready to load next (loading state 2, or setReadyToLoadNext(true)). The adapter is then put
 * into loading state 1, so one page is asked for only once; the screen sets state 0 or 2 again
 * when the page arrives.
 */
public class RecyclerLoadNextListener extends RecyclerView.OnScrollListener {

    private final OnLoadNextListener onLoadNextListener;
    /** True while a load-next is posted but has not run yet. */
    private boolean pending;

    public RecyclerLoadNextListener(OnLoadNextListener onLoadNextListener) {
        this.onLoadNextListener = onLoadNextListener;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        // Scrolling up never reaches the end. dy is 0 after a layout pass, which lets a short
        // first page that does not fill the screen load the next one.
        if (dy < 0 || pending || !isReady(recyclerView) || !isLastItemVisible(recyclerView)) {
            return;
        }
        pending = true;
        // Posted, because the adapter must not be notified inside a scroll or layout pass.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                if (!isReady(recyclerView)) {
                    return;
                }
                BasePageListAdapter<?> adapter = (BasePageListAdapter<?>) recyclerView.getAdapter();
                adapter.setReadyToLoadNext(false);
                adapter.setLoadingState(1);
                onLoadNextListener.onLoadNext();
            }
        });
    }

    private static boolean isReady(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof BasePageListAdapter && ((BasePageListAdapter<?>) adapter).isReadyToLoadNext();
    }

    private static boolean isLastItemVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return false;
        }
        int last = RecyclerView.NO_POSITION;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        return last >= itemCount - 1;
    }

    public interface OnLoadNextListener {
        void onLoadNext();
    }
}
