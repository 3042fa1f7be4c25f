/*
 * Checks the all-sorts screen reached from the mall home. It covers the effect groups and the
 * goods list each one opens, a refresh left running while the screen is destroyed, and the brand
 * tab's A–Z grouping with its letter index. The mall start-up and home list come from MallBase
 * through mallHome, main and startMain, and each tap that starts a screen is followed with follow.
 * touchLetter sends synthetic touches to the letter bar at a chosen slot.
 */
package com.lorrevel.remay.ui.shop;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.view.MyLetterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** "All sorts" from the mall home: goods by effect, and brands A-Z with the letter index. */
@RunWith(RobolectricTestRunner.class)
public class AllSortTest extends MallBase {

    private Activity allSorts() {
        click(mallHome().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type_layout5));
        Activity sorts = follow(main);
        assertTrue(sorts instanceof AllSortActivity);
        return sorts;
    }

    private static void touchLetter(MyLetterView bar, int action, int index) {
        // The bar is split into 28 equal slots and the touch goes to the centre of slot index; for
        // example, a 560-pixel bar and index 1 give y = 560 × 1.5 / 28 = 30.
        float y = bar.getHeight() * (index + 0.5f) / 28;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0);
        bar.dispatchTouchEvent(event);
        // The event is recycled after dispatch, which returns it to MotionEvent's pool.
        event.recycle();
    }

    @Test
    public void effectGroupsOpenTheGoodsOfAnEffect() {
        Activity sorts = allSorts();
        View effects = sorts.findViewById(R.id.recycler);
        waitFor(() -> texts(effects).contains("防晒隔离"));
        assertEquals(Arrays.asList("基础护理", "保湿补水", "清洁控油", "功效护理", "美白提亮", "舒缓修护", "防晒隔离"), texts(effects));
        tapText(effects, "美白提亮");
        Activity list = follow(sorts);
        // The tapped group reaches the goods list as its int extra type.
        assertEquals(1, list.getIntent().getIntExtra("type", 0));
        waitFor(() -> texts(list.findViewById(R.id.recycler)).contains("美白淡斑精华"));
    }

    @Test
    public void leavingBeforeTheEffectsAnswerDoesNotCrash() {
        startMain();
        ActivityController<AllSortActivity> sorts = Robolectric.buildActivity(AllSortActivity.class).setup();
        // The first load completes here, so the refresh started below is the only call still
        // pending when the screen is destroyed.
        waitFor(() -> texts(sorts.get().findViewById(R.id.recycler)).contains("防晒隔离"));
        // a pull to refresh, and the screen is left before the list answers
        for (Fragment page : sorts.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof AllSortEffectFragment) ((AllSortEffectFragment) page).onRefresh();
        }
        sorts.pause().stop().destroy();
        // drainCalls lets the pending answer arrive after destroy; the test passes if that raises
        // nothing.
        drainCalls();
        assertTrue(sorts.get().isDestroyed());
    }

    @Test
    public void brandsAreGroupedByInitialWithALetterIndexAndOpenTheirGoods() {
        Activity sorts = allSorts();
        ((TabLayout) sorts.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ListView brands = (ListView) sorts.findViewById(R.id.list_brands);
        waitFor(() -> brands.getAdapter() != null && brands.getChildCount() > 0);
        // Each row as shown: the group letter on the first row of its group, then the name.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            // getView with no recycled view builds every row, not only the visible ones, so all
            // nine rows are read.
            rows.add(String.join(" ", texts(brands.getAdapter().getView(i, null, brands))));
        }
        // Three hot brands come first under 热门, then one row per brand grouped by initial, so the
        // A group starts at position 3.
        assertEquals(Arrays.asList("热门 初禾", "花间集", "Bloomy", "A Aqua Lab", "B Bloomy", "C 初禾", "H 花间集", "M 蔓越", "Q 青柠"), rows);
        // The index: "A" jumps to its group and shows the letter while touched; "D" has none.
        MyLetterView bar = (MyLetterView) sorts.findViewById(R.id.right_letter);
        TextView dialog = (TextView) sorts.findViewById(R.id.dialog);
        // Slot 1 is A: the list jumps so that its first visible row is position 3, and the touched
        // letter shows in the dialog.
        touchLetter(bar, MotionEvent.ACTION_DOWN, 1);
        waitFor(() -> brands.getFirstVisiblePosition() == 3);
        assertEquals("A", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // Moving to slot 4 shows D, which has no brand group, so the list stays at position 3.
        touchLetter(bar, MotionEvent.ACTION_MOVE, 4);
        waitFor(() -> brands.getFirstVisiblePosition() == 3);
        assertEquals("D", dialog.getText().toString());
        touchLetter(bar, MotionEvent.ACTION_UP, 4);
        assertFalse(dialog.getVisibility() == View.VISIBLE);
        // A brand opens its goods, without the recommended pager.
        tapText(brands, "Aqua Lab");
        Activity list = follow(sorts);
        // A brand reaches the goods list with type 4 and with its view_layout hidden.
        assertEquals(4, list.getIntent().getIntExtra("type", 0));
        waitFor(() -> texts(list.findViewById(R.id.recycler)).contains("水杨酸祛痘精华"));
        assertEquals(View.GONE, list.findViewById(R.id.view_layout).getVisibility());
    }
}
