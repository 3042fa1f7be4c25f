/*
 * Tests the fans' sales orders against the backend. openFansOrders opens the screen from tab 我 and
 * waits until the adapter holds the expected row count. fanBuys creates orders for a seeded fan
 * through backend calls and marks each one paid, which gives the list more rows. One test checks a
 * row against the header totals and follows the toolbar menu to the fans screen. The other checks
 * that the next page loads when the list is scrolled to its end.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import remay.backend.Payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Fans' sales orders from tab 我, and from there the fans screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FansOrderTest extends BackendTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Tab 我 -> 粉丝订单, once it shows that many rows. */
    private static Activity openFansOrders(int rows) {
        Activity main = UserScreens.tabMe();
        click(main.findViewById(R.id.fans_sale));
        Activity fansOrders = follow(main);
        RecyclerView list = fansOrders.findViewById(R.id.recycler);
        waitFor(() -> ((FansOrderAdapter) list.getAdapter()).getData().size() == rows);
        return fansOrders;
    }

    /** The fan 13800000001 orders goods 3 that many times, and each order is paid. */
    private static void fanBuys(int orders) {
        // Each order is one unit of goods 3 sent to address 3, created with the fan's token.
        // Payments.paid marks it paid on the server using the order_sn returned by the create
        // call.
        String token = token("13800000001");
        for (int n = 0; n < orders; n++) {
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", 3);
            line.addProperty("num", 1);
            JsonObject order = new JsonObject();
            order.addProperty("token", token);
            order.add("goods_list", new JsonArray());
            order.getAsJsonArray("goods_list").add(line);
            order.addProperty("addr_id", 3);
            Payments.paid(server, call("rapiv2/order/orderCreate", order).get("order_sn").getAsString());
        }
    }

    @Test
    public void fansOrdersShowWithTheirTotalsAndLeadToTheFans() {
        Activity fansOrders = openFansOrders(1);
        RecyclerView list = fansOrders.findViewById(R.id.recycler);
        // measure(0, 0) passes unspecified specs of size 0. The layout call then fixes a 1080 by
        // 2000 frame, so the first rows get view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String buyer = text(row, R.id.nick_name);
        // There is only the one seeded order, whose number ends in 000008, so the header's
        // fans_sales total equals that row's amount with a plus sign.
        assertTrue(text(row, R.id.order_sn).endsWith("000008"));
        assertEquals("+" + text(fansOrders.getWindow().getDecorView(), R.id.fans_sales), text(row, R.id.person_back));
        assertNotEquals("0.00", text(fansOrders.getWindow().getDecorView(), R.id.reward_undefined));

        Menu menu = ((BaseActivity) fansOrders).mToolbar.getMenu();
        assertEquals("我的粉丝", menu.findItem(R.id.fans).getTitle().toString());
        menu.performIdentifierAction(R.id.fans, 0);
        Activity fans = follow(fansOrders);
        assertTrue(fans instanceof MyFansActivity);
        // The buyer's nickname, read from the order row, must then appear in the fans list with
        // the member label.
        waitFor(() -> texts(fans.getWindow().getDecorView()).contains(buyer + "丨普通会员"));
    }

    @Test
    public void theNextPageLoadsAtTheEndOfTheList() {
        // The 20 new orders plus the seeded one make 21, but the screen first shows 20, so the
        // first page holds 20. Scrolling far past the end loads the next page with the remaining
        // row.
        fanBuys(20);
        RecyclerView list = openFansOrders(20).findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.scrollBy(0, 100000);
        waitFor(() -> ((FansOrderAdapter) list.getAdapter()).getData().size() == 21);
    }
}
