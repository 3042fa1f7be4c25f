/*
 * Checks the system-notice screen, reached two ways: by tapping its row on the message tab, and by
 * building SystemmessageActivity directly with an "intent" extra, as a push link would. Both ways
 * must show its title and the seeded notice.
 */
package com.lorrevel.remay.ui.message;

import android.app.Activity;
import android.content.Intent;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.home.NoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * System notices and points notices, from the message tab or from a push deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemmessageTest extends MessageScreens {

    @Test
    public void systemNoticeOpensItsNote() {
        openMessageTab(ACCOUNT);
        Activity system = openRow(R.id.system_layout);
        assertEquals("系统通知", shown(system, R.id.toolbar_title));
        waitForText(system, "社区公约已更新，欢迎查看精选笔记");
        SystemmessageFragment list = (SystemmessageFragment) ((SystemmessageActivity) system).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // row waits for the adapter's data and lays the list out, so the view holder at position 0
        // exists before the click; the tap must start NoteDetailActivity with note_id 1.
        click(row(list.mRecycler, 0));
        Intent next = shadowOf(system).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("note_id", 0));
    }

    @Test
    public void pushDeepLinkShowsTheListItNames() {
        openMessageTab(ACCOUNT);
        // The extra is the string "1", not an int; the title check below shows which list it
        // selects.
        Intent intent = new Intent(context(), SystemmessageActivity.class).putExtra("intent", "1");
        Activity system = Robolectric.buildActivity(SystemmessageActivity.class, intent).setup().get();
        assertEquals("系统通知", shown(system, R.id.toolbar_title));
        waitForText(system, "社区公约已更新，欢迎查看精选笔记");
    }
}
