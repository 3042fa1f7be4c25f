/*
 * Opens the splash with a stored login and the extra that a push notification click carries. When
 * the splash is not the root of its task, meaning the app is already running, it is finishing by
 * the end of setup. When it is the root, it goes on to start MainActivity.
 */
package com.lorrevel.remay.ui;

import android.app.Activity;
import android.content.Intent;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.ui.start.StartActivity;
import com.tencent.android.tpush.XGPushClickedResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: the splash handles being opened by a notification click.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends BackendTest {

    private static Intent clicked() {
        // Both tests use the same click extra, so only the task-root flag decides what the splash
        // does.
        return new Intent(context(), StartActivity.class).putExtra(XGPushClickedResult.EXTRA_CLICKED, "{\"intent\":\"1\"}");
    }

    @Test
    public void clickWhileTheAppRunsClosesTheExtraSplash() {
        storeLogin();
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, clicked());
        // The flag is set before setup() so that onCreate already sees a splash that is not the
        // root of its task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        assertTrue(controller.setup().get().isFinishing());
    }

    @Test
    public void clickOnAClosedAppStartsIt() {
        storeLogin();
        Activity splash = Robolectric.buildActivity(StartActivity.class, clicked()).setup().get();
        // Starting the next screen can wait on the looper, so the test runs it until an intent is
        // recorded.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
