package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;

/** Shared steps of the cart and payment tests. */
final class Checkout extends BackendTest {

    private Checkout() {
    }

    /** The list laid out on a tall screen, so every row has a view. */
    static RecyclerView laidOut(Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return recycler;
    }
}
