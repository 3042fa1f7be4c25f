package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.OrderListModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Shared steps of the order tests. */
final class Orders extends BackendTest {

    private Orders() {
    }

    /** My orders opened as tab 我 opens them, on the tab at position. */
    static Activity orders(int position) {
        Intent intent = new Intent(context(), OrderManageActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(OrderManageActivity.class, intent).setup().get();
    }

    /** The list of the order tab on screen, once its first answer is shown. */
    static RecyclerView shownList(Activity orders) {
        int current = ((ViewPager) orders.findViewById(R.id.pager)).getCurrentItem();
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderManageFragment && f.getArguments().getInt("type") == current) {
                OrderManageFragment tab = (OrderManageFragment) f;
                waitFor(() -> !rows(tab.mRecycler).isEmpty() || tab.mBlankLayout.getVisibility() == View.VISIBLE);
                return tab.mRecycler;
            }
        }
        throw new AssertionError("no tab " + current);
    }

    /** The rows of an order list (my orders or after-sale). */
    @SuppressWarnings("unchecked")
    static List<OrderListModel> rows(RecyclerView recycler) {
        return ((BasePageListAdapter<OrderListModel>) recycler.getAdapter()).getData();
    }

    /** The laid-out row of the order. */
    static View row(RecyclerView recycler, int orderId) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 30000);
        List<OrderListModel> data = rows(recycler);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).order_id == orderId) {
                return recycler.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no order " + orderId + " in " + data.size() + " rows");
    }

    /** The texts of the shown order action buttons under the view, left to right. */
    static List<String> actions(View parent) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.sale_btn, R.id.left_btn, R.id.middle_btn, R.id.right_btn}) {
            TextView button = parent.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                out.add(button.getText().toString());
            }
        }
        return out;
    }

    /** Presses confirm on the confirm dialog just shown. */
    static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(question));
        click(dialog.findViewById(R.id.confirm));
    }

    /** The bytes the backend serves at the address. */
    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
