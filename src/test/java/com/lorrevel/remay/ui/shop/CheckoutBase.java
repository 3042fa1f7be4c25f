package com.lorrevel.remay.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.start.StartActivity;
import com.lorrevel.remay.util.PrefHelper;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app logged in as the seeded account (member 1), for the buying screens. */
abstract class CheckoutBase extends BackendTest {

    /** Splash with a stored login, then the main screen with the member's token stored. */
    protected static Activity startMain() {
        storeLogin();
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        waitFor(() -> PrefHelper.getMemberId(context()) == 1);
        return main;
    }

    /** Opens a goods detail as the goods lists do, once its name is shown. */
    protected static GoodsDetailActivity openGoods(int goodsId) {
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra("goods_id", goodsId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.good_name)).length() > 0);
        return detail;
    }
}
