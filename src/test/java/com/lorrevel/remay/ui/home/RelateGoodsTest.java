/*
 * Robolectric tests of the related-goods list that a note's detail opens, checked against the cart
 * count the server reports. openGoods() opens note 1's detail, taps its related-goods entry and
 * starts the recorded intent itself with start(), since Robolectric records started activities
 * instead of launching them. Each test reads the cart count before acting and compares after, so
 * only the increase matters, not the seeded cart content. Check boxes are toggled with tap(),
 * which idles the main looper so queued updates run before the next assertion.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.response.CartNumResponse;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A note's related goods: add the checked ones to the cart, or open one. */
@RunWith(RobolectricTestRunner.class)
public class RelateGoodsTest extends HomeBase {

    private static int cartCount() {
        CartNumResponse cart = answer(cb -> OrderNetManager.Instance.cartNum(new BaseRequest(), cb));
        // answer() gives null on failure, which would throw here.
        return cart.num;
    }

    /** Taps a check box (it has no click listener, so performClick answers false). */
    private static void tap(View box) {
        box.performClick();
        // Runs the work the toggle queued on the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The goods list as note 1's detail opens it. */
    private Activity openGoods() {
        Activity detail = open(NoteDetailActivity.class, "note_id", 1);
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
        click(detail.findViewById(R.id.relate_goods));
        return start(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void checkedGoodsGoToTheCartAndTheBadgeCounts() {
        startMain();
        int before = cartCount();
        Activity goods = openGoods();
        RecyclerView rows = goods.findViewById(R.id.recycler);
        // Note 1 has two related goods, and row 0 is the first of them.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(rows, 0)).contains("玻尿酸补水精华"));
        click(goods.findViewById(R.id.add_car));
        // With nothing checked, the add button only shows 请勾选商品 and adds nothing.
        assertEquals("请勾选商品", ShadowToast.getTextOfLatestToast());
        // Checking only row 1 adds one item, so the cart count becomes before + 1.
        tap(row(rows, 1).findViewById(R.id.child_select));
        click(goods.findViewById(R.id.add_car));
        waitFor(() -> ShadowToast.showedToast("添加成功"));
        assertEquals(before + 1, cartCount());
        // The null check keeps the wait going while the badge view is not in the layout yet.
        waitFor(() -> {
            TextView badge = goods.findViewById(R.id.cart_num);
            return badge != null && badge.getVisibility() == View.VISIBLE && String.valueOf(before + 1).equals(badge.getText().toString());
        });
        // select all adds both
        tap(goods.findViewById(R.id.all_select));
        assertTrue(((CheckBox) row(rows, 0).findViewById(R.id.child_select)).isChecked());
        click(goods.findViewById(R.id.add_car));
        // With both rows checked the cart gains two more items, reaching before + 3.
        waitFor(() -> cartCount() == before + 3);
    }

    @Test
    public void untickedRowStaysUntickedAfterARebind() {
        startMain();
        int before = cartCount();
        Activity goods = openGoods();
        RecyclerView rows = goods.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tap(goods.findViewById(R.id.all_select));
        tap(row(rows, 1).findViewById(R.id.child_select));
        // Rebinding every row must restore each box from the adapter's own state, so row 1 stays
        // unchecked and the add below counts just one item.
        rows.getAdapter().notifyDataSetChanged();
        assertFalse(((CheckBox) row(rows, 1).findViewById(R.id.child_select)).isChecked());
        click(goods.findViewById(R.id.add_car));
        waitFor(() -> ShadowToast.showedToast("添加成功"));
        assertEquals(before + 1, cartCount());
    }

    @Test
    public void goodsOpensItsDetail() {
        startMain();
        Activity goods = openGoods();
        RecyclerView rows = goods.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 1's cover opens the detail of goods 2.
        click(row(rows, 1).findViewById(R.id.cover));
        Intent intent = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("goods_id", 0));
    }
}
