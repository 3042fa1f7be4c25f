/*
 * Opens mall notices from the message tab after the mall badge shows 2. It checks that 商城通知
 * appears only once among the window's texts, that the badges and both tab dots clear, and that
 * the first notice on each tab opens its screen: the order notice opens OrderDetailActivity with
 * order_id 3, and the coupon notice opens CouponListActivity.
 */
package com.lorrevel.remay.ui.message;

import android.content.Intent;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.user.CouponListActivity;
import com.lorrevel.remay.ui.user.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mall notices: titled once, order and coupon tabs, read on opening; a notice opens what it is about.
 */
@RunWith(RobolectricTestRunner.class)
public class MallNoticeTest extends MessageScreens {

    @Test
    public void orderAndCouponNoticesAreReadAndOpenTheirScreens() {
        openMessageTab(ACCOUNT);
        waitFor(() -> "2".equals(shown(main, R.id.mall_num)));
        MallNoticeActivity mall = (MallNoticeActivity) openRow(R.id.mall_layout);
        waitForText(mall, "您的订单已发货，请注意查收");
        // Counts exact matches among the window's texts, so a title shown in two places would give
        // 2.
        assertEquals(1, Collections.frequency(texts(mall.getWindow().getDecorView()), "商城通知"));
        // Read with the code of every notice list, so the system count goes too.
        waitFor(() -> shown(main, R.id.mall_num) == null);
        assertNull(shown(main, R.id.system_num));
        // Both tabs' dots are cleared as soon as the screen opens.
        assertFalse(dot(mall.mTabLayout, 0));
        assertFalse(dot(mall.mTabLayout, 1));

        MallNoticeFragment orders = page(mall, 0);
        click(row(orders.mRecycler, 0));
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The order notice carries order 3.
        assertEquals(3, next.getIntExtra("order_id", 0));

        // Tab 1 is selected first so that its page loads before it is read.
        mall.mTabLayout.getTabAt(1).select();
        MallNoticeFragment coupons = page(mall, 1);
        waitForText(mall, "您有一张优惠券将在3天后过期");
        click(row(coupons.mRecycler, 0));
        assertEquals(CouponListActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }
}
