/*
 * Drives the cart screen against the backend replacement. Each test opens the cart from tab 我 with
 * the seeded lines, which are goods 3 at quantity 2 and goods 4 at quantity 1. It then ticks rows,
 * uses the edit menu and taps buttons, and checks totals, toasts and what a freshly built cart
 * reads back from the backend. The field cart always holds the screen being checked. row() lays
 * the list out before it looks a line up.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.CartModel;
import com.lorrevel.remay.net.model.transmit.CarFoodsData;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.ui.shop.OrderPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart: its lines, quantities, deletion and checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends BackendTest {

    /**
     * The screen that every helper reads. openCart sets it, and the reopen steps in the tests
     * replace it with a new CartActivity, so later lookups go to the newest screen.
     */
    private CartActivity cart;

    /** Tab 我 -> car opens the cart; waits for its lines. */
    private void openCart(int lines) {
        openCart(UserScreens.tabMe(), lines);
    }

    /**
     * Taps the car button on the given main screen and takes the activity that tap started. The
     * lines load from the backend asynchronously, so the caller passes the line count the cart
     * should reach and the method waits until the adapter holds that many.
     */
    private void openCart(Activity main, int lines) {
        click(main.findViewById(R.id.car));
        cart = (CartActivity) follow(main);
        waitFor(() -> lines().size() == lines);
    }

    /**
     * Reads the adapter's data rather than the views, so the count is right even for rows that
     * have not been laid out.
     */
    private List<CartModel> lines() {
        return ((CartAdapter) ((RecyclerView) cart.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    /** The row view of the goods' line. */
    private View row(int goodsId) {
        // Laying out first matters: a row that was never measured has no view holder, and
        // findViewHolderForAdapterPosition would return null. The index found in lines() is also
        // the adapter position, so the same i picks the holder.
        RecyclerView recycler = Checkout.laidOut(cart);
        for (int i = 0; i < lines().size(); i++) {
            if (lines().get(i).goods.goods_id == goodsId) return recycler.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("no line of goods " + goodsId);
    }

    /** Taps a check box (it has no click listener, so click() does not apply). */
    private static void tick(View box) {
        box.performClick();
        // Idling the main looper runs the work the tick posted to the main thread before the next
        // assert reads the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    /** Adds the goods from its detail screen. */
    private static void addToCart(int goodsId) {
        // Opens the detail screen directly with the goods id as an extra. It waits for the name so
        // the goods has loaded before the add tap, then waits for the success toast, which only
        // appears once the backend has answered.
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra("goods_id", goodsId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.good_name)).length() > 0);
        click(detail.findViewById(R.id.add_cart));
        waitFor(() -> ShadowToast.showedToast("添加成功"));
    }

    @Test
    public void cartShowsItsGoodsAndTheCouponHint() {
        // With both seeded lines loaded, the names of both goods and goods 3's quantity x2 must
        // appear in the screen's text, and the coupon entry must be visible.
        openCart(2);
        List<String> shown = texts(cart.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("氨基酸洁面乳"));
        assertTrue(shown.contains("积雪草修护面膜"));
        assertTrue(shown.contains("x2"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.get_coupon).getVisibility());
    }

    @Test
    public void changingAQuantityMovesTheTotal() {
        // Ticking goods 3 alone counts its 2 units at 69.00, which gives 138.00. One add in edit
        // mode makes 3 x 69.00 = 207.00, and a subtract returns the total to 138.00. Each change
        // waits because the total only moves after the backend answers.
        openCart(2);
        tick(row(3).findViewById(R.id.child_select));
        assertEquals("总价：￥138.00", text(R.id.total_price));
        shadowOf(cart).clickMenuItem(R.id.edit);
        click(row(3).findViewById(R.id.add));
        waitFor(() -> "总价：￥207.00".equals(text(R.id.total_price)));
        click(row(3).findViewById(R.id.subtract));
        waitFor(() -> "总价：￥138.00".equals(text(R.id.total_price)));
        click(row(3).findViewById(R.id.add));
        waitFor(() -> "总价：￥207.00".equals(text(R.id.total_price)));
        // A newly built cart reloads from the backend, which shows the final add was stored as x3
        // and not only shown on screen.
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> lines().size() == 2);
        assertEquals("x3", ((TextView) row(3).findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void quantityStaysAtOneOrMoreAndSeckillGoodsAtOne() {
        // Adding goods 2 makes three lines in the cart. Goods 4 is at quantity 1, so its subtract
        // is refused. Goods 2 is refused on add. Both toasts are asserted without waiting, so each
        // refusal appears at once.
        Activity main = UserScreens.tabMe();
        addToCart(2);
        openCart(main, 3);
        shadowOf(cart).clickMenuItem(R.id.edit);
        click(row(4).findViewById(R.id.subtract));
        assertEquals("商品数量不能再减少了", ShadowToast.getTextOfLatestToast());
        click(row(2).findViewById(R.id.add));
        assertEquals("限购一件", ShadowToast.getTextOfLatestToast());
        // The reloaded cart still shows x1 for both lines, so neither refused tap reached the
        // backend.
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> lines().size() == 3);
        assertEquals("x1", ((TextView) row(4).findViewById(R.id.num)).getText().toString());
        assertEquals("x1", ((TextView) row(2).findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void deletingTheTickedLinesInEditMode() {
        // In edit mode the operate button deletes. Pressed with nothing ticked it only shows a
        // toast. Ticking goods 4 makes the label count one, and confirming the dialog removes that
        // line on the backend, so the reloaded list keeps only goods 3.
        openCart(2);
        shadowOf(cart).clickMenuItem(R.id.edit);
        Checkout.laidOut(cart);
        click(cart.findViewById(R.id.operate));
        assertEquals("请选中商品！", ShadowToast.getTextOfLatestToast());
        tick(row(4).findViewById(R.id.child_select));
        assertEquals("删除(1)", text(R.id.operate));
        click(cart.findViewById(R.id.operate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除选择商品", ((TextView) dialog.findViewById(R.id.nick_name)).getText().toString());
        click(dialog.findViewById(R.id.confirm));
        waitFor(() -> lines().size() == 1);
        assertEquals(3, lines().get(0).goods.goods_id);
    }

    @Test
    public void checkingOutTheTickedLinesOpensThePreview() {
        // Outside edit mode operate checks out, and with nothing ticked it starts nothing. Select
        // all ticks both lines: 138.00 for goods 3 plus 99.00 for goods 4 gives 237.00. The
        // preview intent carries is_car 1 and both lines, and the preview counts 2 + 1 = 3 units.
        openCart(2);
        Checkout.laidOut(cart);
        click(cart.findViewById(R.id.operate));
        assertNull(shadowOf(cart).peekNextStartedActivity());
        tick(cart.findViewById(R.id.all_select));
        Checkout.laidOut(cart);
        assertEquals("结算(2)", text(R.id.operate));
        assertEquals("总价：￥237.00", text(R.id.total_price));
        click(cart.findViewById(R.id.operate));
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals(1, shadowOf(cart).peekNextStartedActivity().getIntExtra("is_car", 0));
        CarFoodsData lines = shadowOf(cart).peekNextStartedActivity().getParcelableExtra("cart_list");
        assertEquals(2, lines.list.size());
        Activity preview = follow(cart);
        assertTrue(preview instanceof OrderPreviewActivity);
        waitFor(() -> texts(preview.getWindow().getDecorView()).contains("共3件商品"));
    }

    @Test
    public void aRaiseRefusedForStockLeavesTheCountAndTotal() {
        // Lowers goods 3's stock in the backend table to 2, which equals its cart quantity, so a
        // raise to 3 must be refused.
        BackendRows.change(server, "goods", rows -> rows.stream()
                .filter(g -> g.get("goods_id").getAsInt() == 3).forEach(g -> g.addProperty("stock", 2)));
        openCart(2);
        tick(row(3).findViewById(R.id.child_select));
        shadowOf(cart).clickMenuItem(R.id.edit);
        click(row(3).findViewById(R.id.add));
        waitFor(() -> ShadowToast.showedToast("「氨基酸洁面乳」库存不足"));
        // The second edit tap leaves edit mode. The count stays x2 and the total stays 138.00, so
        // the refused raise changed nothing on screen.
        shadowOf(cart).clickMenuItem(R.id.edit);
        assertEquals("x2", ((TextView) row(3).findViewById(R.id.num)).getText().toString());
        assertEquals("总价：￥138.00", text(R.id.total_price));
    }

    @Test
    public void aRowUntickedAfterSelectAllStaysOutOfTheCheckout() {
        // After select all, unticking goods 4 leaves one line. Entering and leaving edit mode
        // rebuilds the rows, and the count of 1 and the 138.00 total must still hold, so the
        // per-row ticks survive the rebinding.
        openCart(2);
        Checkout.laidOut(cart);
        tick(cart.findViewById(R.id.all_select));
        Checkout.laidOut(cart);
        tick(row(4).findViewById(R.id.child_select));
        assertEquals("结算(1)", text(R.id.operate));
        shadowOf(cart).clickMenuItem(R.id.edit);
        shadowOf(cart).clickMenuItem(R.id.edit);
        Checkout.laidOut(cart);
        assertEquals("结算(1)", text(R.id.operate));
        assertEquals("总价：￥138.00", text(R.id.total_price));
    }
}
