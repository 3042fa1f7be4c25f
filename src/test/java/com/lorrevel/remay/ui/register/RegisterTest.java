/*
 * Registers a new phone number through the screen that the first-start guide opens, using the SMS
 * code the test server recorded, then logs in with the new password. A second test opens the
 * agreement page. openFromGuide sets screen, which set and both tests act on. The After hook lets
 * the code countdown run out, since that countdown is shared between tests.
 */
package com.lorrevel.remay.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.login.LoginActivity;
import com.lorrevel.remay.ui.login.LoginPhoneActivity;
import com.lorrevel.remay.ui.start.FirstStartActivity;
import com.lorrevel.remay.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration, opened from the first-start guide.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends BackendTest {

    private static final String MOBILE = "13900000008";

    private Activity screen;

    /** The guide's last page offers registration. */
    private void openFromGuide() {
        Activity guide = Robolectric.buildActivity(FirstStartActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        // Jumps straight to the guide's last page, where the register button is offered.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(guide.findViewById(R.id.guide_register));
        // Registration opens above the login screen, the two started at once.
        Intent top = shadowOf(guide).getNextStartedActivity();
        // One tap starts two screens: the first intent read is registration and the second is the
        // login screen; registration is built from its own intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RegisterActivity.class.getName(), top.getComponent().getClassName());
        screen = Robolectric.buildActivity(RegisterActivity.class, top).setup().get();
    }

    /** Lets the shared countdown run out, so the next test can ask for a code. */
    @After
    public void endCountdown() {
        // Idling the main looper over 61 seconds of clock time runs every delayed countdown step
        // the test left behind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    private void set(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void newPhoneRegistersAndLogsIn() {
        openFromGuide();
        set(R.id.account, MOBILE);
        click(screen.findViewById(R.id.getNumber));
        // The code goes through the server, so the test waits until the server has recorded one
        // for this number, then types it.
        waitFor(() -> server.lastSmsCode(MOBILE) != null);
        set(R.id.code, server.lastSmsCode(MOBILE));
        set(R.id.set_pwd, "abcdef");
        set(R.id.confirm_password, "abcdef");
        click(screen.findViewById(R.id.register_button));
        // Success finishes the registration screen and shows a toast.
        waitFor(() -> screen.isFinishing());
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());

        Activity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.password)).setText("abcdef");
        click(login.findViewById(R.id.login));
        // A fresh phone-login screen with the new credentials; the start of MainActivity shows
        // that the account and password were accepted.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensTheWebPage() {
        openFromGuide();
        click(screen.findViewById(R.id.clause_detail));
        Activity page = follow(screen);
        assertTrue(page instanceof WebViewActivity);
        assertTrue(texts(page.getWindow().getDecorView()).contains("服务协议"));
    }
}
