/*
 * Checks the unread badges of the message tab against the test backend: each row's count, the
 * total badge as their sum, the 99+ cap, and badges hiding once a list is read. Each test starts
 * the app logged in on tab 3 through openMessageTab and polls with waitFor, because the counts
 * arrive asynchronously. shown returns null for a hidden badge, which is how a cleared count is
 * asserted.
 */
package com.lorrevel.remay.ui.message;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorrevel.remay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Unread counts on the message tab and the total on the main badge; they drop after reading,
 * through the message-refresh broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCountsTest extends MessageScreens {

    @Test
    public void countsShowAndDropAfterReading() {
        openMessageTab(ACCOUNT);
        waitFor(() -> "5".equals(shown(main, R.id.community_num)));
        // The total of 11 is the sum of the five rows: 5 + 2 + 2 + 1 + 1.
        assertEquals("11", shown(main, R.id.message_num));
        assertEquals("2", shown(main, R.id.mall_num));
        assertEquals("2", shown(main, R.id.wechater_num));
        assertEquals("1", shown(main, R.id.system_num));
        assertEquals("1", shown(main, R.id.point_num));

        Activity points = openRow(R.id.point_layout);
        assertEquals("积分通知", shown(points, R.id.toolbar_title));
        waitForText(points, "签到奖励 10 积分已到账");
        // Every notice list reads all notices together (markRead 6).
        waitFor(() -> "5".equals(shown(main, R.id.message_num)));
        // The total falls from 11 to 11 − (2 + 2 + 1 + 1) = 5, which is just the community count
        // still unread.
        waitFor(() -> shown(main, R.id.point_num) == null);
        assertNull(shown(main, R.id.system_num));
        assertNull(shown(main, R.id.wechater_num));
        assertNull(shown(main, R.id.mall_num));
        assertEquals("5", shown(main, R.id.community_num));
    }

    @Test
    public void overNinetyNineShowsNinetyNinePlus() {
        JsonObject comment = new JsonObject();
        comment.addProperty("token", token("13800000001"));
        comment.addProperty("note_id", 4);
        for (int i = 0; i < 95; i++) {
            comment.addProperty("content", "第" + i + "条");
            // Every comment must be accepted with code 200, or the community count would not grow
            // towards the cap.
            assertEquals(200, call("rapiv2/note/comment", comment).get("code").getAsInt());
        }
        openMessageTab(ACCOUNT);
        waitFor(() -> "99+".equals(shown(main, R.id.community_num)));
        // The total badge is capped the same way, since the sum is also above 99.
        assertEquals("99+", shown(main, R.id.message_num));
    }

    @Test
    public void nothingUnreadHidesTheBadge() {
        openMessageTab("13800000004");
        waitFor(() -> "1".equals(shown(main, R.id.system_num)));
        assertEquals("1", shown(main, R.id.message_num));
        Activity system = openRow(R.id.system_layout);
        waitForText(system, "社区公约已更新，欢迎查看精选笔记");
        waitFor(() -> shown(main, R.id.message_num) == null);
    }
}
