package com.lorrevel.remay.ui.login;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone and password checks every account form makes before it sends anything, as the phone
 * login shows them for malformed values.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest extends BackendTest {

    /** Tries to log in; the field marked by the shake, which is read before the looper runs. */
    private static Activity tryLogin(String account, String password, int markedField) {
        Activity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.account)).setText(account);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        assertTrue(screen.findViewById(R.id.login).performClick());
        assertNotNull(screen.findViewById(markedField).getAnimation());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        return screen;
    }

    @Test
    public void phoneMustBeElevenDigitsStartingWithOne() {
        tryLogin("2380000000", PASSWORD, R.id.account);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        tryLogin("1380000000", PASSWORD, R.id.account);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordMustBeSixToSixteenWithoutSpaces() {
        tryLogin(ACCOUNT, "12345", R.id.password);
        assertEquals("密码为6-16位，不能含空格", ShadowToast.getTextOfLatestToast());
        tryLogin(ACCOUNT, "123 456", R.id.password);
        assertEquals("密码为6-16位，不能含空格", ShadowToast.getTextOfLatestToast());
    }
}
