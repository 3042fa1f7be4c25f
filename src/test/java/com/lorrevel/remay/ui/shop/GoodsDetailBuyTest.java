/*
 * Drives the goods detail's cart and buy-now controls against the backend. Each test logs in and
 * opens a goods through openGoods. Buy-now tests then work on the sheet that buyNow returns, while
 * the cart test waits on badge texts on both the detail and the main screen. Backend answers
 * arrive asynchronously, so those checks poll with waitFor. Direct asserts are kept for changes
 * the sheet makes on a click by itself.
 */
package com.lorrevel.remay.ui.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add to cart and buy now from the goods detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailBuyTest extends CheckoutBase {

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null while the view is absent, so a waitFor predicate such as
        // "3".equals(text(...)) stays false instead of throwing before the screen is built.
        return view == null ? null : view.getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        // Casts without a null check, since buyNow has already asserted that the sheet is showing.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens the buy-now sheet of the goods. */
    private static Dialog buyNow(GoodsDetailActivity detail) {
        click(detail.findViewById(R.id.buy_now));
        // getLatestDialog returns the most recently created dialog, so the sheet must be the last
        // dialog the click opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void addToCartCountsInTheBadges() {
        Activity main = startLoggedIn();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        // Waits for the main badge to read 3 before any add, so reaching 4 later on both badges
        // proves that exactly one item was added.
        waitFor(() -> "3".equals(text(main, R.id.car_num)));
        GoodsDetailActivity detail = openGoods(1);
        waitFor(() -> "3".equals(text(detail, R.id.cart_num)));
        click(detail.findViewById(R.id.add_cart));
        waitFor(() -> ShadowToast.showedToast("添加成功"));
        waitFor(() -> "4".equals(text(detail, R.id.cart_num)));
        // car_num belongs to the main activity, not the detail, so this checks that the new count
        // reaches the other screen too.
        waitFor(() -> "4".equals(text(main, R.id.car_num)));
    }

    @Test
    public void buyNowWithAQuantityOpensThePreview() {
        startLoggedIn();
        GoodsDetailActivity detail = openGoods(1);
        Dialog sheet = buyNow(detail);
        // Two add clicks from the starting quantity of 1 give 3, which the started intent must
        // carry as num.
        click(sheet.findViewById(R.id.add));
        click(sheet.findViewById(R.id.add));
        assertEquals("3", text(sheet, R.id.operate_num));
        click(sheet.findViewById(R.id.confirm));
        // The preview starts only after the backend answers the confirm. peek leaves the intent
        // queued so that follow can start it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).peekNextStartedActivity();
        assertEquals(1, next.getIntExtra("goods_id", 0));
        assertEquals(3, next.getIntExtra("num", 0));
        Activity preview = follow(detail);
        assertTrue(preview instanceof OrderPreviewActivity);
        // The summary text contains the quantity 3, so the preview used the num extra.
        waitFor(() -> texts(preview.getWindow().getDecorView()).contains("共3件商品"));
        assertTrue(texts(preview.getWindow().getDecorView()).contains("玻尿酸补水精华"));
    }

    @Test
    public void quantityStaysBetweenOneAndFifty() {
        startLoggedIn();
        Dialog sheet = buyNow(openGoods(1));
        // Subtracting at 1 is refused with a toast and leaves 1, the lower bound.
        click(sheet.findViewById(R.id.subtract));
        assertEquals("商品数量不能再减少了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(sheet, R.id.operate_num));
        // From 1, 55 clicks would reach 56 without a cap; reading 50 shows the count is clamped at
        // the upper bound.
        for (int i = 0; i < 55; i++) {
            click(sheet.findViewById(R.id.add));
        }
        assertEquals("50", text(sheet, R.id.operate_num));
    }

    @Test
    public void seckillGoodsStayAtOne() {
        startLoggedIn();
        // Goods 2 is the seckill goods (GoodsDetailTest shows its seckill price), and adds leave
        // its quantity at 1.
        Dialog sheet = buyNow(openGoods(2));
        click(sheet.findViewById(R.id.add));
        click(sheet.findViewById(R.id.add));
        assertEquals("1", text(sheet, R.id.operate_num));
    }

    @Test
    public void goodsOutOfStockAreNotBought() {
        startLoggedIn();
        GoodsDetailActivity detail = openGoods(9);
        Dialog sheet = buyNow(detail);
        // Goods 9 fails on stock. The toast names the goods, the sheet stays open and no activity
        // is queued.
        click(sheet.findViewById(R.id.confirm));
        waitFor(() -> ShadowToast.showedToast("「美白淡斑精华」库存不足"));
        assertTrue(sheet.isShowing());
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }
}
