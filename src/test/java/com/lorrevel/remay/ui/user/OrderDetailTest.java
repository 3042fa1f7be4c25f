/*
 * Opens order detail screens from rows of my orders and checks what each one shows and does. The
 * checks cover the amount lines, the action buttons for each order state, the logistics web page
 * and the after-sale intent. They also cover confirming receipt and deleting, with the list behind
 * updating. detailFrom taps a row's detail link and waits for the status text, so every check
 * reads a loaded detail. Each test logs in and opens the list with Orders.orders on a tab index.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order detail opened from a row of my orders: amounts, the actions each state offers, the
 * logistics page and after-sale, and confirm receipt and delete with the list behind following.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends BackendTest {

    /** The detail of the order, opened from its row in the shown tab of my orders. */
    private static Activity detailFrom(Activity orders, int orderId) {
        RecyclerView list = Orders.shownList(orders);
        // The row is found by order id, so the order must be listed in the shown tab.
        click(Orders.row(list, orderId).findViewById(R.id.to_detail));
        Activity detail = follow(orders);
        // An empty status text means the detail has not loaded yet.
        waitFor(() -> ((TextView) detail.findViewById(R.id.order_status)).length() > 0);
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> amounts(Activity detail) {
        // Returns discount, shipping and coupon in that order, matching the expected lists.
        return Arrays.asList(text(detail, R.id.reduce_price), text(detail, R.id.carriage), text(detail, R.id.coupon_price));
    }

    @Test
    public void confirmingReceiptReloadsTheDetailWithItsAmountsOnceAndEmptiesTheTabBehind() {
        UserScreens.login();
        // Tab 3 is the to-receive tab, which holds order 3.
        Activity orders = Orders.orders(3);
        Activity detail = detailFrom(orders, 3);
        assertEquals(Arrays.asList("活动优惠：-￥20.00", "运费：￥0.00", "优惠券：-￥0.00"), amounts(detail));
        assertEquals(Arrays.asList("查看物流", "确定收货"), Orders.actions(detail.getWindow().getDecorView()));

        // On an order waiting for receipt, the right button confirms receipt. Orders.confirm
        // handles the dialog that asks this question.
        click(detail.findViewById(R.id.right_btn));
        Orders.confirm("是否确定收货？");
        waitFor(() -> text(detail, R.id.order_status).equals("已完成"));
        // After the reload the same three lines must come back unchanged, with no amount added
        // twice.
        assertEquals(Arrays.asList("活动优惠：-￥20.00", "运费：￥0.00", "优惠券：-￥0.00"), amounts(detail));
        assertEquals(Arrays.asList("售后", "评价", "查看物流", "删除订单"), Orders.actions(detail.getWindow().getDecorView()));
        RecyclerView toReceive = Orders.shownList(orders);
        // The to-receive tab still open behind the detail must empty, because order 3 is now
        // finished.
        waitFor(() -> Orders.rows(toReceive).isEmpty());
    }

    @Test
    public void aFinishedOrderOffersItsLogisticsPageAndAfterSale() {
        UserScreens.login();
        Activity detail = detailFrom(Orders.orders(4), 4);

        // On a finished order, the middle button opens logistics in WebViewActivity.
        click(detail.findViewById(R.id.middle_btn));
        Activity web = follow(detail);
        assertTrue(web instanceof WebViewActivity);
        // The page is the first child of fragment_container, and its URL ends with order id 4.
        WebView page = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals("http://app2.shop.example/exp/web/order_id/4", shadowOf(page).getLastLoadedUrl());

        click(detail.findViewById(R.id.sale_btn));
        // After-sale is checked only as the started intent.
        Intent afterSale = shadowOf(detail).getNextStartedActivity();
        assertEquals(AfterMarketActivity.class.getName(), afterSale.getComponent().getClassName());
        assertEquals(1, afterSale.getIntExtra("type", -1));
        assertEquals(4, afterSale.getIntExtra("order_id", 0));
        assertEquals("订单金额：189.00", text(detail, R.id.order_price_top));
        // total_price must equal the 189.00 shown at the top.
        assertEquals(189, afterSale.getDoubleExtra("total_price", 0), 0.001);
    }

    @Test
    public void deletingAFinishedOrderClosesTheDetailAndTheListFollows() {
        UserScreens.login();
        // Tab 4 holds finished orders 4 and 5, so deleting 5 leaves only 4.
        Activity orders = Orders.orders(4);
        Activity detail = detailFrom(orders, 5);
        click(detail.findViewById(R.id.right_btn));
        Orders.confirm("是否删除订单？");
        waitFor(detail::isFinishing);
        RecyclerView finished = Orders.shownList(orders);
        waitFor(() -> Orders.rows(finished).size() == 1);
        assertEquals(4, Orders.rows(finished).get(0).order_id);
    }

    @Test
    public void eachStateOffersItsActions() {
        UserScreens.login();
        // Tab 0 lists every order, so this one list serves all three details.
        Activity orders = Orders.orders(0);
        Activity unpaid = detailFrom(orders, 1);
        assertEquals(Arrays.asList("取消订单", "支付"), Orders.actions(unpaid.getWindow().getDecorView()));
        // Only the unpaid order shows the Alipay channel choice.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.alipay_cl).getVisibility());

        Activity toShip = detailFrom(orders, 2);
        assertEquals(Arrays.asList("售后", "正在出库"), Orders.actions(toShip.getWindow().getDecorView()));
        assertEquals("微信支付", text(toShip, R.id.pay_way));
        assertFalse(toShip.findViewById(R.id.alipay_cl).getVisibility() == View.VISIBLE);

        // Order 7 is refunded, and its only action is to delete it.
        Activity refunded = detailFrom(orders, 7);
        assertEquals("已退款", text(refunded, R.id.order_status));
        assertEquals(Arrays.asList("删除"), Orders.actions(refunded.getWindow().getDecorView()));
    }
}
