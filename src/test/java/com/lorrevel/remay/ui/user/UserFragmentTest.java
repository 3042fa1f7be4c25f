/*
 * Tests tab 我 of the main screen opened by tabMe: the header texts and counts loaded for the
 * seeded member, the entries that start other screens, the points page, the note list, and whether
 * the tab updates after profile edits. Every read goes through text, which looks the id up under
 * the tab's view from me(main). Counts arrive only after the backend answers, so the first test
 * waits for one of them before asserting.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.home.NoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 我: profile header, counts, badges, entries and my notes. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends UserScreens {

    /**
     * Looks the id up under me(main) rather than the whole activity.
     */
    private static String text(Activity main, int id) {
        return ((TextView) me(main).findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsProfileCountsNotesAndBadges() {
        Activity main = tabMe();
        // pay_num becoming 1 marks the first load; the assertions after it expect the other values
        // to be in by then.
        waitFor(() -> "1".equals(text(main, R.id.pay_num)));
        // role name, member number and signature of the seeded member
        assertEquals("体验官", text(main, R.id.nick_name));
        assertEquals("RM100001", text(main, R.id.id));
        assertEquals("爱护肤，也爱分享", text(main, R.id.signature));
        // follows 2 members and 2 labels, 3 followers, 1 note and 2 goods collected
        assertEquals(Arrays.asList("2", "2", "3", "3"), Arrays.asList(text(main, R.id.attention_man),
                text(main, R.id.attention_label), text(main, R.id.fans), text(main, R.id.collect)));
        assertEquals("笔记·2", text(main, R.id.note_num));
        // orders: 1 to pay, 1 to send, 1 to receive, 2 finished; 3 cart lines
        assertEquals(Arrays.asList("1", "1", "1", "2", "3"), Arrays.asList(text(main, R.id.pay_num),
                text(main, R.id.send_num), text(main, R.id.receive_num), text(main, R.id.finish_num), text(main, R.id.car_num)));
        List<String> shown = texts(me(main).findViewById(R.id.recycler));
        // shown is the failure message, so a failure lists what the recycler held.
        assertTrue(shown.toString(), shown.contains("我的晨间护肤") && shown.contains("学生党平价好物"));
    }

    @Test
    public void entriesOpenOrdersAfterSaleCartAndFansOrders() {
        Activity main = tabMe();
        // Each entry is checked through getNextStartedActivity, which removes the intent from the
        // queue, so each click's intent is read only once; the receive entry opens orders at tab
        // position 3.
        click(me(main).findViewById(R.id.wait_receiving));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderManageActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(3, orders.getIntExtra("position", -1));
        click(me(main).findViewById(R.id.after_sale));
        assertEquals(AfterSaleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(me(main).findViewById(R.id.car));
        assertEquals(CartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(me(main).findViewById(R.id.fans_sale));
        assertEquals(FansOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointsMallShowsTheMembersNameAndPoints() {
        Activity main = tabMe();
        // served reads the page the points-mall activity loads; it must contain the member's
        // nickname and points.
        String page = served(open(main, me(main).findViewById(R.id.points_mall)));
        assertTrue(page, page.contains("小苗") && page.contains("积分：120"));
    }

    @Test
    public void myNoteOpensItsDetail() {
        Activity main = tabMe();
        RecyclerView recycler = me(main).findViewById(R.id.recycler);
        waitRows(recycler, 2);
        // Row 1 is the note with id 4; the detail screen gets note_id from its intent and then
        // shows the note title once loaded.
        Activity detail = open(main, row(recycler, 1));
        assertTrue(detail instanceof NoteDetailActivity);
        assertEquals(4, detail.getIntent().getIntExtra("note_id", 0));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("我的晨间护肤"));
    }

    @Test
    public void tabRefreshesAfterEveryProfileEdit() {
        Activity main = tabMe();
        Activity info = open(main, me(main).findViewById(R.id.confirm));
        // Two edits are made in a row so the tab must refresh after each return, not only the
        // first. answer passes the edit screen's result to the profile, and the tab is polled
        // until it shows that signature.
        for (String signature : new String[]{"第一次修改", "第二次修改"}) {
            Activity modify = open(info, info.findViewById(R.id.modify_signature));
            ((TextView) modify.findViewById(R.id.signature)).setText(signature);
            shadowOf(modify).clickMenuItem(R.id.save);
            answer(info, modify);
            waitFor(() -> signature.equals(text(main, R.id.signature)));
        }
    }
}
