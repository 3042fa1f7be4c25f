/*
 * Checks where the splash sends the user depending on stored preferences: a first launch, a later
 * launch, and a stored login that the backend either accepts or refuses.
 */
package com.lorrevel.remay.ui.start;

import android.app.Activity;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.login.LoginActivity;
import com.lorrevel.remay.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash routes by the stored flags.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends BackendTest {

    /**
     * Builds a new splash on every call, so preferences one launch writes carry over to the next
     * launch within the same test.
     */
    private static Class<?> launch() {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash).getClass();
    }

    @Test
    public void firstLaunchShowsTheGuideAndLaterLaunchesTheLogin() {
        assertEquals(FirstStartActivity.class, launch());
        // The first launch stores the first-login flag, and with that flag stored the next launch
        // goes to login.
        assertTrue(PrefHelper.getFirstLogin(context()));
        assertEquals(LoginActivity.class, launch());
    }

    @Test
    public void storedLoginOpensTheMainScreenWithTheUploadToken() {
        storeLogin();
        assertEquals(MainActivity.class, launch());
        // The upload token appears only some time after the main screen opens, so the test waits
        // for it.
        waitFor(() -> PrefHelper.getQiNiuToken(context()) != null);
    }

    @Test
    public void refusedStoredLoginOpensTheLoginScreen() {
        storeLogin();
        // Replacing the stored password makes the backend refuse the stored login.
        PrefHelper.setLastPwd(context(), "000000");
        assertEquals(LoginActivity.class, launch());
    }
}
