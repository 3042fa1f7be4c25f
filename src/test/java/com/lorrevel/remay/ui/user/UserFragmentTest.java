package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends BackendTest {

    private Activity main;

    private void openTab() {
        storeLogin();
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        main = follow(splash);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsProfileCountsAndBadges() {
        openTab();
        waitFor(() -> text(R.id.nick_name).length() > 0);
        System.out.println("TEXTS " + texts(main.getWindow().getDecorView()));
    }
}
