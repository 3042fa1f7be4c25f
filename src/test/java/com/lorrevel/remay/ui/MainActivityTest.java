/*
 * Drives MainActivity, logged in as the seeded account, through its tabs and waits for texts that
 * the reseeded backend gives each one. A second test starts the screen with the extra "id" set to
 * 1. It then checks which tab is selected after two stop and restart cycles, each taken after the
 * user picks a tab.
 */
package com.lorrevel.remay.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * Each main tab opens with content from the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    private Activity main;

    /**
     * Selects the tab, then runs the looper until the expected text shows anywhere in the window.
     * waitFor fails the test after 10 s.
     */
    private void showTab(int index, String expected) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(expected));
    }

    @Test
    public void eachTabShowsBackendContent() {
        main = startLoggedIn();
        showTab(0, "换季护肤");
        showTab(1, "保湿补水");
        showTab(3, "社区消息");
        // Tab 3 also fills a count view from the backend, and that count may come in after the
        // tab's own text.
        waitFor(() -> "5".equals(((TextView) main.findViewById(R.id.community_num)).getText().toString()));
        showTab(4, "小苗");
    }

    @Test
    public void aRequestedTabOpensOnceAndTheUsersLaterChoiceStays() {
        startLoggedIn();
        Intent shopTab = new Intent(context(), MainActivity.class).putExtra("id", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shopTab).setup();
        main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        showTab(0, "换季护肤");
        // The first full stop and restart leaves tab 1, the requested tab, selected, even though
        // tab 0 was picked after launch.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, tabs.getSelectedTabPosition());
        showTab(3, "社区消息");
        // After the second cycle the user's tab 3 stays, so the request does not win a second
        // time.
        controller.pause().stop().restart().start().resume();
        assertEquals(3, tabs.getSelectedTabPosition());
    }
}
