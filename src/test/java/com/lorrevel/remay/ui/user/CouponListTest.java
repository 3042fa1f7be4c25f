/*
 * Tests the coupon list against the backend. The list is opened from tab 我, or built directly
 * after a login, and loads the seeded three coupons, which are unused, used and expired. redeem()
 * types a code into the dialog from the exchange menu item and confirms it.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.CouponModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: the user's coupons and redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest extends UserScreens {

    private static void redeem(Activity coupons, String code) {
        shadowOf(coupons).clickMenuItem(R.id.exchange);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_number)).setText(code);
        click(dialog.findViewById(R.id.confirm));
    }

    @Test
    public void myCouponsShowAndARedeemedCodeJoinsThem() {
        Activity main = tabMe();
        Activity coupons = open(main, me(main).findViewById(R.id.coupon));
        RecyclerView recycler = coupons.findViewById(R.id.recycler);
        waitRows(recycler, 3);
        List<String> shown = texts(recycler);
        assertTrue(shown.toString(), shown.contains("全场满99减10") && shown.contains("未使用")
                && shown.contains("已使用") && shown.contains("已过期"));

        // WELCOME10 adds one more copy of coupon 1, so the list grows from 3 to 4 rows and exactly
        // two rows have coupon_id 1 with status 0.
        redeem(coupons, "WELCOME10");
        waitRows(recycler, 4);
        List<CouponModel> rows = ((CouponListAdapter) recycler.getAdapter()).getData();
        int unused = 0;
        for (CouponModel c : rows) {
            if (c.coupon_id == 1 && c.status == 0) {
                unused++;
            }
        }
        assertEquals(2, unused);
    }

    @Test
    public void unknownCodeIsRefusedWithTheBackendsMessage() {
        login();
        // Building the screen directly needs only the stored login, with no path through tab 我.
        Activity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        RecyclerView recycler = coupons.findViewById(R.id.recycler);
        waitRows(recycler, 3);
        redeem(coupons, "NOSUCHCODE");
        // An unknown code shows the backend's message, and the list keeps its 3 rows.
        waitFor(() -> ShadowToast.showedToast("兑换码无效"));
        assertEquals(3, ((CouponListAdapter) recycler.getAdapter()).getData().size());
    }
}
