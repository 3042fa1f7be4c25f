/*
 * Drives my orders from tab 我 and through Orders.orders. Entry buttons open the matching state
 * tab, each seeded order row offers the actions of its state, and the list pages when scrolled to
 * its end. A cancel confirmed from a row updates the list and, once the result is handed back, the
 * unpaid count on tab 我. Orders are created through OrderNetManager when a test needs more than
 * the seven seeded ones.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.request.OrderCreateRequest;
import com.lorrevel.remay.net.model.response.OrderGoodsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders from tab 我: the tabs by state, the actions each state offers, paging, and a list
 * action after its confirm with the counts following.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManageTest extends BackendTest {

    @Test
    public void tabMeOpensTheOrdersOnTheTabAsked() {
        Activity main = UserScreens.tabMe();
        click(main.findViewById(R.id.wait_receiving));
        Activity orders = follow(main);
        // wait_receiving selects tab 3, which holds only order 3, with client status 2.
        assertEquals(3, ((TabLayout) orders.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        RecyclerView list = Orders.shownList(orders);
        assertEquals(1, Orders.rows(list).size());
        assertEquals(2, Orders.rows(list).get(0).client_order_status);
        assertTrue(texts(Orders.row(list, 3)).contains("待收货"));
    }

    @Test
    public void eachStateOffersItsActions() {
        UserScreens.login();
        RecyclerView all = Orders.shownList(Orders.orders(0));
        // Tab 0 shows all seven seeded orders, and each row is looked up by its order id.
        assertEquals(7, Orders.rows(all).size());
        assertEquals(Arrays.asList("取消订单", "支付"), Orders.actions(Orders.row(all, 1)));
        assertEquals(Arrays.asList("售后", "正在出库"), Orders.actions(Orders.row(all, 2)));
        assertEquals(Arrays.asList("物流", "确定收货"), Orders.actions(Orders.row(all, 3)));
        assertEquals(Arrays.asList("售后", "评价", "物流", "删除"), Orders.actions(Orders.row(all, 4)));
        assertEquals(Arrays.asList("售后", "已评价", "物流", "删除"), Orders.actions(Orders.row(all, 5)));
        assertEquals(Collections.singletonList("删除"), Orders.actions(Orders.row(all, 6)));
        // Order 7's row has no action buttons.
        assertEquals(Collections.emptyList(), Orders.actions(Orders.row(all, 7)));
    }

    @Test
    public void moreOrdersLoadWhenTheListEndsAndAnActionReloadsFromTheFirstPage() {
        UserScreens.login();
        // Counts successful creations. Each round waits for its own success before the next
        // request, so the 14 orders are created one at a time.
        int[] made = new int[1];
        for (int i = 0; i < 14; i++) {
            OrderCreateRequest request = new OrderCreateRequest();
            OrderGoodsModel line = new OrderGoodsModel();
            line.goods_id = 3;
            line.num = 1;
            request.goods_list = Collections.singletonList(line);
            request.addr_id = 1;
            OrderNetManager.Instance.orderCreate(request, new CallBack<BaseResponse>(context()) {
                @Override
                protected void onSuccess(BaseResponse result) {
                    made[0]++;
                }

                @Override
                protected void onFailure(int code) {
                }
            });
            // A final copy of i, so the lambda can read this round's count.
            int before = i;
            waitFor(() -> made[0] > before);
        }
        RecyclerView all = Orders.shownList(Orders.orders(0));
        // Before any scroll, no order id appears twice on the first page.
        assertEquals(Orders.rows(all).size(), Orders.rows(all).stream().mapToInt(o -> o.order_id).distinct().count());
        all.scrollBy(0, 100000);
        // Seven seeded plus 14 created makes 21 rows once the next page is in.
        waitFor(() -> Orders.rows(all).size() == 21);

        // An action then reloads the list from its first page.
        int newest = Orders.rows(all).get(0).order_id;
        // The top row is the newest order, and its middle button cancels, as the confirm question
        // shows.
        click(Orders.row(all, newest).findViewById(R.id.middle_btn));
        Orders.confirm("是否取消订单？");
        // Once cancelled the row offers only 删除, and the reloaded list must still hold no
        // duplicates.
        waitFor(() -> Orders.actions(Orders.row(all, newest)).equals(Collections.singletonList("删除")));
        assertEquals(Orders.rows(all).size(), Orders.rows(all).stream().mapToInt(o -> o.order_id).distinct().count());
    }

    @Test
    public void cancellingAnUnpaidOrderEmptiesItsTabAndItsCount() {
        Activity main = UserScreens.tabMe();
        TextView payCount = main.findViewById(R.id.pay_num);
        // The badge reads 1 before anything is tapped, for the single unpaid order.
        waitFor(() -> "1".equals(payCount.getText().toString()));
        click(main.findViewById(R.id.wait_pay));
        // The started intent is kept so its result can be handed back to main later.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        Activity orders = follow(main);
        RecyclerView unpaid = Orders.shownList(orders);
        click(Orders.row(unpaid, 1).findViewById(R.id.middle_btn));
        Orders.confirm("是否取消订单？");
        waitFor(() -> Orders.rows(unpaid).isEmpty());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The empty tab shows the no-orders message.
        assertTrue(texts(orders.getWindow().getDecorView()).contains("你还没有订单噢"));

        orders.finish();
        // The list's result code is handed to main by hand, and main then hides the unpaid count.
        shadowOf(main).receiveResult(opened, shadowOf(orders).getResultCode(), null);
        waitFor(() -> payCount.getVisibility() == View.GONE);
    }
}
