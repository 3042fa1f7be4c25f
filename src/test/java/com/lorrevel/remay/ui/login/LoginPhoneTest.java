/*
 * Tests the phone login screen. login builds a fresh LoginPhoneActivity, fills in account and
 * password, and clicks login. A successful login is checked through what PrefHelper saved; an
 * empty field is checked by the shake animation on that field and a toast; a wrong password is
 * checked by a toast with no screen started and no saved login state.
 */
package com.lorrevel.remay.ui.login;

import android.app.Activity;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.EditText;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.util.PrefHelper;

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

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneTest extends BackendTest {

    private Activity screen;

    private void login(String account, String password) {
        // Every call builds a new activity and replaces screen.
        screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.account)).setText(account);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        // performClick returns true only when a click listener is set, so this also checks that
        // the button is wired.
        assertTrue(screen.findViewById(R.id.login).performClick());
    }

    /** The shake that marks a field, read before the looper runs; then the click is let go. */
    private Animation markOf(int field) {
        Animation shake = screen.findViewById(field).getAnimation();
        // Running the looper after the read lets the click's pending work finish.
        shadowOf(Looper.getMainLooper()).idle();
        return shake;
    }

    @Test
    public void seededAccountReachesTheMainScreenAndIsSaved() {
        login(ACCOUNT, PASSWORD);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefHelper.getLoginState(context()));
        assertEquals(ACCOUNT, PrefHelper.getLastAccount(context()));
        assertEquals(PASSWORD, PrefHelper.getLastPwd(context()));
        assertNotNull(PrefHelper.getToken(context()));
        // The saved host is the test server's host with files/ appended.
        assertEquals(server.host() + "files/", PrefHelper.getHost(context()));
    }

    @Test
    public void emptyAccountStaysWithItsMessage() {
        login("", PASSWORD);
        assertNotNull(markOf(R.id.account));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // An empty account never gets past the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordStaysWithItsMessage() {
        login(ACCOUNT, "");
        assertNotNull(markOf(R.id.password));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() {
        login(ACCOUNT, "654321");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A refused login leaves the saved login state false.
        assertTrue(!PrefHelper.getLoginState(context()));
    }
}
