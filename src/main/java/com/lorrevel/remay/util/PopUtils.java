/*
 * Builds a popup window of tappable text rows that closes when a row is tapped or the user touches
 * outside it. Callers add items with addAction, set a listener with setItemOnClickListener, then
 * call show with an anchor view. Each row's click handler closes the window first, then passes the
 * row's item and index to whichever listener is set at that moment.
 */
package com.lorrevel.remay.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.widget.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu of text items under an anchor view. Items share the height equally and report
 * their position in the order they were added.
 */
public class PopUtils {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final LinearLayout mContainer;
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private OnItemOnClickListener mItemOnClickListener;

    public PopUtils(Context context, int width, int height) {
        mContext = context;
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.base_pop_list, null);
        // The true flag makes the window focusable, so it takes key input such as back while open.
        mPopupWindow = new PopupWindow(mContainer, width, height, true);
        // A background is needed for outside touches and back to dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.base_pop_background)));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void addAction(ActionItem action) {
        if (action == null) {
            return;
        }
        // The index is taken before the add, so the first row is 0 and the second is 1. Null
        // actions return early and get no index.
        final int position = mActionItems.size();
        mActionItems.add(action);
        TextView itemView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.base_pop_item, mContainer, false);
        itemView.setText(action.mTitle);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if (mItemOnClickListener != null) {
                    // The listener field is read at click time, so a listener set after the rows
                    // were added still receives their clicks.
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
        mContainer.addView(itemView);
    }

    public void show(View anchor) {
        // This check makes a second show call ignored while the window is already open.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
        }
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
