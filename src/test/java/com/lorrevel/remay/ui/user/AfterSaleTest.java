/*
 * Checks the after-sale list against backend data. Order 7, already refunded, is deleted through
 * its confirm dialog. Order 1 is put into refund by the test itself: it reads the order's detail,
 * pays it on the server, and applies for the refund through OrderNetManager. afterSaleList opens
 * the screen and waits until either rows or the empty message show.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.request.AfterMarketRequest;
import com.lorrevel.remay.net.model.request.OrderDetailRequest;
import com.lorrevel.remay.net.model.response.OrderDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import remay.backend.Payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The after-sale list: rows by after-sale state, gift rows, and deleting a refunded order.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest extends BackendTest {

    private static RecyclerView afterSaleList() {
        Activity screen = Robolectric.buildActivity(AfterSaleActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Either outcome ends the wait, so an empty list is judged by the caller's asserts.
        waitFor(() -> !Orders.rows(list).isEmpty() || texts(screen.getWindow().getDecorView()).contains("你还没有订单噢"));
        return list;
    }

    @Test
    public void aRefundedOrderIsDeletedAfterItsConfirm() {
        UserScreens.login();
        RecyclerView list = afterSaleList();
        assertEquals(1, Orders.rows(list).size());
        List<String> row = texts(Orders.row(list, 7));
        assertTrue(row.contains("已退款"));
        assertTrue(row.contains("删除"));
        // On a refunded row the right button is the delete button, as the asserted 删除 text shows.
        click(Orders.row(list, 7).findViewById(R.id.right_btn));
        Orders.confirm("是否删除订单？");
        waitFor(() -> Orders.rows(list).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefundInProgressListsItsGoodsAndGift() {
        UserScreens.login();
        // One-element arrays carry the callback results out, because the anonymous callbacks can
        // only write into the contents of effectively final locals.
        OrderDetailResponse[] unpaid = new OrderDetailResponse[1];
        OrderNetManager.Instance.orderDetail(new OrderDetailRequest(1), new CallBack<OrderDetailResponse>(context()) {
            @Override
            protected void onSuccess(OrderDetailResponse result) {
                unpaid[0] = result;
            }

            @Override
            protected void onFailure(int code) {
            }
        });
        waitFor(() -> unpaid[0] != null);
        // Marks the order paid on the test server by its order_sn, which comes from the detail
        // call.
        Payments.paid(server, unpaid[0].order.order_sn);
        AfterMarketRequest refund = new AfterMarketRequest();
        refund.order_id = 1;
        // Type 0, an amount of 10 and no images make up the refund application for order 1.
        refund.type = 0;
        refund.amount = 10;
        refund.reason = "不想要了";
        refund.images = new String[0];
        boolean[] applied = new boolean[1];
        OrderNetManager.Instance.applyAftermarket(refund, new CallBack<BaseResponse>(context()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                applied[0] = true;
            }

            @Override
            protected void onFailure(int code) {
            }
        });
        waitFor(() -> applied[0]);

        RecyclerView list = afterSaleList();
        List<String> row = texts(Orders.row(list, 1));
        assertTrue(row.contains("退款中"));
        // The row lists the first goods name exactly as the detail returned it, plus the gift
        // marker.
        assertTrue(row.contains(unpaid[0].order.goods.get(0).name));
        assertTrue(row.contains("(赠品)"));
    }
}
