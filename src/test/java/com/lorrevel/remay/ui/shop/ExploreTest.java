package com.lorrevel.remay.ui.shop;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends MallBase {
    @Test
    public void explore() {
        RecyclerView list = mallHome();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        System.out.println("COUNT " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
        System.out.println("TEXTS " + texts(list));
    }
}
