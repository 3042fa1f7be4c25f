package com.lorrevel.remay.ui.shop;

import android.content.Intent;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;

import org.robolectric.Robolectric;

/** Starts the app logged in as the seeded account (member 1), for the buying screens. */
abstract class CheckoutBase extends BackendTest {

    /** Opens a goods detail as the goods lists do, once its name is shown. */
    protected static GoodsDetailActivity openGoods(int goodsId) {
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra("goods_id", goodsId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.good_name)).length() > 0);
        return detail;
    }
}
