/*
 * Walks the forgotten-password flow from phone login. verifiedNewPasswordScreen goes from login
 * through the forget link, asks for an SMS code for ACCOUNT, enters the code the server sent and
 * returns the ResetPwdActivity that the next tap opens. The first test sets a new password,
 * confirms the success dialog, lands on LoginActivity, and then shows with logsIn that only the
 * new password works. The second test starts ResetPwdActivity directly to check mismatched
 * passwords. The @After method runs past the code countdown.
 */
package com.lorrevel.remay.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resetting a forgotten password from the phone login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest extends BackendTest {

    /** Lets the shared countdown run out, so the next test can ask for a code. */
    @After
    public void endCountdown() {
        // 61 seconds is one more than the 60-second code countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    private static void set(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Phone login → forgot password → code → verified: the new-password screen. */
    private static Activity verifiedNewPasswordScreen() {
        Activity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(login.findViewById(R.id.forget_pwd));
        // Starts the activity that the forget tap fired.
        Activity reset = follow(login);
        set(reset, R.id.input_moblie, ACCOUNT);
        click(reset.findViewById(R.id.acquire_code));
        // The code can only be read back from the server once it has been sent.
        waitFor(() -> server.lastSmsCode(ACCOUNT) != null);
        set(reset, R.id.auth_code, server.lastSmsCode(ACCOUNT));
        click(reset.findViewById(R.id.next));
        // The verification is checked before the next screen opens, so the test waits for a
        // started intent.
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        Activity newPassword = follow(reset);
        // A wrong code would leave no started intent, so reaching this assertion means the code
        // was accepted.
        assertTrue(newPassword instanceof ResetPwdActivity);
        return newPassword;
    }

    /** Logs in on the phone login screen; true when the main screen opens. */
    private static boolean logsIn(String password) {
        Activity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        set(login, R.id.account, ACCOUNT);
        set(login, R.id.password, password);
        // Clears earlier toasts so that the wait below ends only on this attempt's own toast or
        // started screen.
        ShadowToast.reset();
        click(login.findViewById(R.id.login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        Activity next = follow(login);
        // True only when the started screen is MainActivity.
        return next instanceof MainActivity;
    }

    @Test
    public void newPasswordLeadsToLoginWhereOnlyItWorks() {
        Activity screen = verifiedNewPasswordScreen();
        set(screen, R.id.new_pwd_set, "654321");
        set(screen, R.id.pwd_true, "654321");
        click(screen.findViewById(R.id.true_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("密码设置成功，请返回登录", ((TextView) dialog.findViewById(R.id.text_hint)).getText().toString());
        click(dialog.findViewById(R.id.text_click));
        // The dialog's button returns to LoginActivity.
        assertEquals(LoginActivity.class, follow(screen).getClass());

        // PASSWORD is the account's original password, and after the reset it is refused.
        assertTrue(!logsIn(PASSWORD));
        assertTrue(logsIn("654321"));
    }

    @Test
    public void differentNewPasswordsSendNothing() {
        // Built directly with the phone and a code as extras, which skips the SMS steps.
        Activity screen = Robolectric.buildActivity(ResetPwdActivity.class, new Intent(context(), ResetPwdActivity.class)
                .putExtra("moblie", ACCOUNT).putExtra("message_code", "123456")).setup().get();
        set(screen, R.id.new_pwd_set, "654321");
        set(screen, R.id.pwd_true, "654320");
        assertTrue(screen.findViewById(R.id.true_btn).performClick());
        // The confirm field is marked with an animation.
        assertNotNull(screen.findViewById(R.id.pwd_true).getAnimation());
        assertEquals("密码不一致\n 请重新输入，亲！", ShadowToast.getTextOfLatestToast());
        // Even after a second, no dialog appears, because nothing was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
