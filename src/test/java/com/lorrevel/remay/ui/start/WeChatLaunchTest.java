/*
 * Checks the splash's WeChat path. launchWith stores a code and the third-party login state, then
 * follows whatever the splash starts. An accepted code reaches the main screen with a token, and a
 * refused one reaches the login screen.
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch with the WeChat login a previous WeChat authorisation left stored.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLaunchTest extends BackendTest {

    private static Class<?> launchWith(String code) {
        // Both preferences are written before the splash is built, so they are in place when it
        // routes.
        PrefHelper.setCode(context(), code);
        PrefHelper.setThirdLoginState(context(), true);
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash).getClass();
    }

    @Test
    public void storedCodeOpensTheMainScreen() {
        assertEquals(MainActivity.class, launchWith("wx-code-13800000004"));
        // Logging in with the code stores a session token; the upload token follows later, hence
        // the wait.
        assertNotNull(PrefHelper.getToken(context()));
        waitFor(() -> PrefHelper.getQiNiuToken(context()) != null);
    }

    @Test
    public void refusedCodeOpensTheLoginScreen() {
        assertEquals(LoginActivity.class, launchWith(""));
    }
}
