/*
 * Drives OrderPreviewActivity against the test backend for buy-now and cart checkouts. buyNow and
 * showPreview build the screen and wait for its goods count. pick answers the address or coupon
 * picker the preview started, and createOrder taps create order and answers the dialog that
 * follows. Tests chain these in that order, then read the totals, the order list that follows, or
 * the backend's own order detail. Every helper reads the shared preview field, so showPreview must
 * run first in each test.
 */
package com.lorrevel.remay.ui.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.OrderGoodsModel;
import com.lorrevel.remay.net.model.transmit.CarFoodsdetail;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.user.CartActivity;
import com.lorrevel.remay.ui.user.OrderManageActivity;
import com.lorrevel.remay.ui.user.ReceiptAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order preview: address, coupon, totals, and creating the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderPreviewTest extends CheckoutBase {

    private OrderPreviewActivity preview;

    /** The preview of buy now, as the goods detail starts it. */
    private void buyNow(int goodsId, int num) {
        Intent intent = new Intent(context(), OrderPreviewActivity.class).putExtra("goods_id", goodsId).putExtra("num", num);
        showPreview(intent);
    }

    private void showPreview(Intent intent) {
        preview = Robolectric.buildActivity(OrderPreviewActivity.class, intent).setup().get();
        // The preview counts as ready once a count like 共2件商品 shows; the regex refuses 共0件商品, so
        // an empty first render does not end the wait.
        waitFor(() -> texts(preview.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("共[1-9]\\d*件商品")));
    }

    private String text(int id) {
        return ((TextView) preview.findViewById(id)).getText().toString();
    }

    /** Taps the first row of the list in the picker the preview started, and hands its answer back. */
    private void pick(int row) {
        // Peeked before follow so the request intent is still at hand for receiveResult below.
        ShadowActivity.IntentForResult asked = shadowOf(preview).peekNextStartedActivityForResult();
        Activity picker = follow(preview);
        RecyclerView list = picker.findViewById(R.id.recycler);
        // The loading footer counts as an item: wait for the rows themselves.
        waitFor(() -> ((BasePageListAdapter<?>) list.getAdapter()).getData().size() > row);
        // Measured and laid out by hand at a fixed 1080 by 5000, so the rows get view holders that
        // findViewHolderForAdapterPosition can return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // Coupon rows carry a get_coupon button to tap; address rows lack it, so the whole row is
        // tapped instead.
        View use = item.findViewById(R.id.get_coupon);
        click(use != null ? use : item);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent to the preview as the answer to its request,
        // which is how the chosen address or coupon reaches it.
        shadowOf(preview).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Creates the order and answers the dialog with the button given. */
    private void createOrder(int button) {
        click(preview.findViewById(R.id.create_order));
        // Waits for a dialog that holds nick_name, so a missing dialog or one without that view
        // does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.nick_name) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("订单已生成！", ((TextView) dialog.findViewById(R.id.nick_name)).getText().toString());
        click(dialog.findViewById(button));
        // Either button is expected to close the preview.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void addressAndCouponPickedThenTheOrderIsCreatedWithThem() {
        startLoggedIn();
        buyNow(1, 2);
        assertTrue(text(R.id.address).contains("天河路100号1栋101"));
        assertEquals("累计：-￥20.00", text(R.id.reduce_price));
        assertEquals("1张优惠券可用", text(R.id.coupon_num));
        assertEquals("合计：￥298.00", text(R.id.total));

        click(preview.findViewById(R.id.address_layout));
        assertEquals(ReceiptAddressActivity.class.getName(), shadowOf(preview).peekNextStartedActivity().getComponent().getClassName());
        pick(1);
        assertTrue(text(R.id.address).contains("建国路88号"));

        click(preview.findViewById(R.id.coupon_layout));
        pick(0);
        // Picking the one usable coupon, 全场满99减10, takes 10 off the total: 298.00 - 10.00 =
        // 288.00. The total updates only after the picker's answer, hence the wait.
        waitFor(() -> "合计：￥288.00".equals(text(R.id.total)));
        assertEquals("全场满99减10", text(R.id.coupon_num));
        assertTrue(text(R.id.calculate).contains("优惠券¥10.00"));
        // Picking the coupon must keep the address that was chosen before it.
        assertTrue(text(R.id.address).contains("建国路88号"));

        createOrder(R.id.confirm);
        Activity orders = follow(preview);
        assertTrue(orders instanceof OrderManageActivity);
        waitFor(() -> texts(orders.getWindow().getDecorView()).contains("￥288.00"));
        JsonObject created = new JsonObject();
        created.addProperty("token", token(ACCOUNT));
        created.addProperty("order_id", 10);
        // Reads order 10 back from the backend and checks that it was saved with address_id 2,
        // after the second address row was chosen.
        JsonObject order = call("rapiv2/order/orderDetail", created).getAsJsonObject("order");
        assertEquals(2, order.getAsJsonObject("address").get("address_id").getAsInt());
    }

    @Test
    public void goodsAndGiftRowsOpenTheTappedOnes() {
        startLoggedIn();
        buyNow(1, 2);
        RecyclerView rows = preview.findViewById(R.id.recycler);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_layout));
        // getNextStartedActivity takes the intent off the queue, so the next call sees the gift's
        // intent and not the goods one.
        Intent goods = shadowOf(preview).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("goods_id", 0));
        // Row 1 holds a gift layout, and tapping it opens gift 101.
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gift_layout));
        Intent gift = shadowOf(preview).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals(101, gift.getIntExtra("gift_id", 0));
    }

    @Test
    public void orderedCartLinesLeaveTheCartAndTheOrderIsUnpaid() {
        startLoggedIn();
        OrderGoodsModel line = new OrderGoodsModel();
        line.goods_id = 3;
        line.num = 2;
        List<OrderGoodsModel> lines = Collections.singletonList(line);
        showPreview(new Intent(context(), OrderPreviewActivity.class).putExtra("is_car", 1)
                .putExtra("cart_list", CarFoodsdetail.getCarFoodsData(lines)));
        // The count follows the line's num of 2, not the single line.
        assertTrue(texts(preview.getWindow().getDecorView()).contains("共2件商品"));
        createOrder(R.id.confirm);
        Activity orders = follow(preview);
        waitFor(() -> texts(orders.getWindow().getDecorView()).contains("￥138.00"));
        List<String> shown = texts(orders.getWindow().getDecorView());
        // Texts of the order row are read relative to its order-number label: the status and goods
        // name come two and three texts after it, then the price and the two buttons eight to ten
        // after.
        int first = shown.indexOf("订单号：");
        assertEquals(Arrays.asList("待付款", "氨基酸洁面乳"), shown.subList(first + 2, first + 4));
        assertEquals(Arrays.asList("￥138.00", "取消订单", "支付"), shown.subList(first + 8, first + 11));
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("积雪草修护面膜"));
        // A freshly built cart no longer holds the ordered goods but keeps its other line, so only
        // the ordered line left the cart.
        assertTrue(!texts(cart.getWindow().getDecorView()).contains("氨基酸洁面乳"));
    }

    @Test
    public void keepShoppingClosesThePreviewAndTheCart() {
        startLoggedIn();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // Loaded first, as a user sees it: its cart request would cancel the preview's.
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("积雪草修护面膜"));
        buyNow(5, 1);
        // Cancel answers the order dialog. The preview closes inside createOrder, and the cart
        // that was already open must close with it.
        createOrder(R.id.cancel);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void smallOrdersPayPostageAndHaveNoCoupon() {
        startLoggedIn();
        buyNow(3, 1);
        assertEquals("￥10.00", text(R.id.carriage));
        // With one of goods 3 the order pays ￥10.00 postage and offers no coupon. The calculate
        // text is passed as the assertion message, so a failure prints the whole breakdown.
        assertTrue(text(R.id.calculate), text(R.id.calculate).endsWith("= ¥79.00"));
        assertEquals("0张优惠券可用", text(R.id.coupon_num));
    }
}
