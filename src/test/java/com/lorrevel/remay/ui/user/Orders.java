package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.OrderListModel;
import com.lorrevel.remay.ui.start.StartActivity;
import com.lorrevel.remay.util.PrefHelper;

import org.robolectric.Robolectric;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order tests: the app's start to tab 我, and reading an order list. */
final class Orders extends BackendTest {

    private Orders() {
    }

    /** The stored login through the splash to the main screen on tab 我, with the upload token and member id. */
    static Activity tabMe() {
        storeLogin();
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = follow(splash);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        waitFor(() -> PrefHelper.getQiNiuToken(context()) != null && PrefHelper.getMemberId(context()) == 1);
        return main;
    }

    /** The order list fragment on screen in an OrderManageActivity. */
    static OrderManageFragment shownTab(Activity orders) {
        int current = ((android.support.v4.view.ViewPager) orders.findViewById(R.id.pager)).getCurrentItem();
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderManageFragment && f.getArguments().getInt("type") == current) {
                return (OrderManageFragment) f;
            }
        }
        throw new AssertionError("no tab " + current);
    }

    @SuppressWarnings("unchecked")
    static List<OrderListModel> rows(RecyclerView recycler) {
        return ((OrderManageAdapter) recycler.getAdapter()).getData();
    }

    /** The row view of the order, laid out. */
    static View row(RecyclerView recycler, int orderId) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        List<OrderListModel> data = rows(recycler);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).order_id == orderId) {
                return recycler.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no order " + orderId);
    }
}
