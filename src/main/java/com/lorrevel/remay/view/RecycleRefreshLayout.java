package com.lorrevel.remay.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.lorrevel.remay.R;

/**
 * Pull-to-refresh container of the list screens (R.id.refresh), spinning in the app colour.
 */
public class RecycleRefreshLayout extends SwipeRefreshLayout {

    public RecycleRefreshLayout(Context context) {
        this(context, null);
    }

    public RecycleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.colorPrimary);
    }
}
