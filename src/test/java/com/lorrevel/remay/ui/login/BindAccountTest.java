/*
 * Each test starts from a WeChat login answer for a new code, which leads to BindAccountActivity.
 * The @Before method keeps that screen and its code button. askCode enters MOBILE, taps the button
 * and waits until the server holds an SMS code for that number. bind enters a code and the same
 * password twice, then submits. The @After method advances the main looper past the countdown, so
 * the next test can ask for a code again.
 */
package com.lorrevel.remay.ui.login;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.LoginRequest;
import com.lorrevel.remay.net.model.response.LoginResponse;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.wxapi.WXEntryTest;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding a phone after a first WeChat login, and the SMS code countdown it shares with register
 * and reset.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest extends BackendTest {

    /**
     * The phone number being bound; the server's SMS code lookups are keyed by it.
     */
    private static final String MOBILE = "13900000009";

    private Activity screen;
    private Button getCode;

    @Before
    public void openFromWeChatLogin() {
        screen = follow(WXEntryTest.answer(BaseResp.ErrCode.ERR_OK, "wx-code-new"));
        assertTrue(screen instanceof BindAccountActivity);
        getCode = (Button) screen.findViewById(R.id.getNumber);
    }

    /** Lets the shared countdown run out, so the next test can ask for a code. */
    @After
    public void endCountdown() {
        // 61 seconds is one more than the 60-second countdown that
        // codeButtonCountsDownAndRefusesUntilItEnds observes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    private void set(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private void askCode() {
        set(R.id.account, MOBILE);
        click(getCode);
        // Waits on the server side, since only it knows the code that was sent.
        waitFor(() -> server.lastSmsCode(MOBILE) != null);
    }

    private void bind(String code) {
        set(R.id.code, code);
        set(R.id.set_pwd, "abcdef");
        set(R.id.confirm_password, "abcdef");
        click(screen.findViewById(R.id.register_button));
    }

    @Test
    public void boundPhoneOpensTheMainScreenAndLogsIn() {
        askCode();
        // Uses the code the server actually sent, so the bind succeeds.
        bind(server.lastSmsCode(MOBILE));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The bind screen finishes once the main screen has started.
        assertTrue(screen.isFinishing());
        // A one-element array lets the anonymous callback store the result.
        LoginResponse[] login = new LoginResponse[1];
        // Logs in with the bound phone and the password set by bind, showing that the account now
        // accepts them. onFailure leaves login[0] null, so a failed login never ends the wait.
        UserNetManager.Instance.login(new LoginRequest(MOBILE, "abcdef"), new CallBack<LoginResponse>(context()) {
            @Override
            protected void onSuccess(LoginResponse result) {
                login[0] = result;
            }

            @Override
            protected void onFailure(int code) {
            }
        });
        waitFor(() -> login[0] != null);
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        askCode();
        // Picks a code that always differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        String wrong = server.lastSmsCode(MOBILE).equals("000000") ? "111111" : "000000";
        bind(wrong);
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void codeButtonCountsDownAndRefusesUntilItEnds() {
        askCode();
        String first = server.lastSmsCode(MOBILE);
        // The countdown shows 60秒 right after a code is asked for.
        waitFor(() -> "60秒".equals(getCode.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50秒", getCode.getText().toString());
        // A tap during the countdown only gives a toast with the seconds left. The unchanged code
        // on the server shows that no new SMS was sent.
        click(getCode);
        assertEquals("请在50秒后重新获取", ShadowToast.getTextOfLatestToast());
        assertEquals(first, server.lastSmsCode(MOBILE));
        // 10 plus 51 seconds is past the 60-second countdown, so the button is back to 获取.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("获取", getCode.getText().toString());
    }
}
