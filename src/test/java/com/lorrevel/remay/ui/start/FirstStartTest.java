/*
 * Checks the guide a first launch shows after the splash. Its buttons stay hidden until the pager
 * reaches its last page, and the login button there closes the guide and opens the login screen.
 */
package com.lorrevel.remay.ui.start;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first-start guide, as the first launch opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest extends BackendTest {

    @Test
    public void lastPageLeadsToTheLoginScreen() {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The splash does not start its next screen during setup, so the test waits until an
        // intent is queued before following it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity guide = follow(splash);
        assertTrue(guide instanceof FirstStartActivity);
        View buttons = guide.findViewById(R.id.guide_buttons);
        assertEquals(View.GONE, buttons.getVisibility());

        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        // Jumps straight to the last page, whose index is getCount() - 1.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        click(guide.findViewById(R.id.guide_login));
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class, follow(guide).getClass());
    }
}
