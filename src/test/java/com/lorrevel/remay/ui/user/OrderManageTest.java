package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.OrderListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My orders from tab 我: the five tabs by state, the actions each state offers, and the list
 * actions after their confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManageTest extends BackendTest {

    @Test
    public void tabMeOpensTheOrdersOnTheTabAsked() {
        Activity main = Orders.tabMe();
        click(main.findViewById(R.id.wait_receiving));
        Activity orders = follow(main);
        assertEquals(3, ((TabLayout) orders.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        RecyclerView recycler = Orders.shownTab(orders).mRecycler;
        waitFor(() -> !Orders.rows(recycler).isEmpty());
        for (OrderListModel o : Orders.rows(recycler)) {
            assertEquals(2, o.client_order_status);
        }
        assertTrue(texts(Orders.row(recycler, 3)).contains("待收货"));
    }
}
